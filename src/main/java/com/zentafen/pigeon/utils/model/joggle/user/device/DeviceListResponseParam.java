package com.zentafen.pigeon.utils.model.joggle.user.device;

public class DeviceListResponseParam {
    private String id;
    private String teamName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
