/*
 * Request envelope that adds an AddOrderRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseRequestObject;

public class AddOrderRequestObject extends BaseRequestObject {
    private AddOrderRequestParam param;

    public void setParam(AddOrderRequestParam param) {
        this.param = param;
    }
}
