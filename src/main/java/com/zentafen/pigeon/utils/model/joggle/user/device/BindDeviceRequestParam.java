package com.zentafen.pigeon.utils.model.joggle.user.device;

public class BindDeviceRequestParam {
    private String id;
    private String teamId;
    private String footRing;
    private String masterName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getFootRing() {
        return footRing;
    }

    public void setFootRing(String footRing) {
        this.footRing = footRing;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }
}
