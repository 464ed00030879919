/*
 * Write-only id and state pair, both strings that stay null until set.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

public class MatchDetailRequestParam {
    private String id;
    private String state;

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }
}
