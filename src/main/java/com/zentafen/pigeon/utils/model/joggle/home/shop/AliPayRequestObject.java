/*
 * Request envelope that adds an AliPayRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseRequestObject;

public class AliPayRequestObject extends BaseRequestObject {
    private AliPayRequestParam param;

    public void setParam(AliPayRequestParam param) {
        this.param = param;
    }
}
