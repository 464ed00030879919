/*
 * Read-only pair of id and teamName strings, with getters and no setters.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

public class DeviceListResponseParam {
    private String id;
    private String teamName;

    public String getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }
}
