/*
 * Write-only id and keyword pair; either stays null if its setter is skipped.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

public class HomeLiveRequestParam {
    private String id;
    private String keyword;

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
