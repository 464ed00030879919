package com.zentafen.pigeon.utils.model.joggle.user.device;

public class DeviceBindListRequestParam {
    private String teamId;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
