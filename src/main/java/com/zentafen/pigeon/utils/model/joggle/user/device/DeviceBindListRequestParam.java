/*
 * Holds one teamId string, written by setTeamId; null until then.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

public class DeviceBindListRequestParam {
    private String teamId;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
