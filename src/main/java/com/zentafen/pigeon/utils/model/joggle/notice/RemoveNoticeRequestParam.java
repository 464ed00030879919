/*
 * Write-only payload of one id string.
 */
package com.zentafen.pigeon.utils.model.joggle.notice;

public class RemoveNoticeRequestParam {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
