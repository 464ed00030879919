/*
 * Request envelope that adds an AddCartRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseRequestObject;

public class AddCartRequestObject extends BaseRequestObject {
    private AddCartRequestParam param;

    public void setParam(AddCartRequestParam param) {
        this.param = param;
    }
}
