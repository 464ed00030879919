/*
 * Holds four strings for a device bind, each written by its own setter with no checks; unset ones
 * stay null and nothing here reads them back.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

public class BindDeviceRequestParam {
    private String id;
    private String teamId;
    private String footRing;
    private String masterName;

    public void setId(String id) {
        this.id = id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setFootRing(String footRing) {
        this.footRing = footRing;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }
}
