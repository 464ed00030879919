/*
 * Holds one keyword string, written by setKeyword and not altered.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

public class SearchFootRequestParam {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
