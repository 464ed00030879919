/*
 * Request envelope that adds a WeChatOrderRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseRequestObject;

public class WeChatOrderRequestObject extends BaseRequestObject {
    private WeChatOrderRequestParam param;

    public void setParam(WeChatOrderRequestParam param) {
        this.param = param;
    }
}
