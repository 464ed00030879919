/*
 * Holds an id and a teamId string, each written by its own setter, unchecked.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

public class ScanDeviceRequestParam {
    private String id;
    private String teamId;

    public void setId(String id) {
        this.id = id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
