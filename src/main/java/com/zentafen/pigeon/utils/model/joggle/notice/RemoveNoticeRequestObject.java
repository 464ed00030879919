/*
 * Request envelope that adds a RemoveNoticeRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.notice;

import com.user.model.utils.model.base.BaseRequestObject;

public class RemoveNoticeRequestObject extends BaseRequestObject {
    private RemoveNoticeRequestParam param;

    public void setParam(RemoveNoticeRequestParam param) {
        this.param = param;
    }
}
