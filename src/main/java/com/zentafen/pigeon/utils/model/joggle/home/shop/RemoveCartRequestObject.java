/*
 * Request envelope that adds a RemoveCartRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseRequestObject;

public class RemoveCartRequestObject extends BaseRequestObject {
    private RemoveCartRequestParam param;

    public void setParam(RemoveCartRequestParam param) {
        this.param = param;
    }
}
