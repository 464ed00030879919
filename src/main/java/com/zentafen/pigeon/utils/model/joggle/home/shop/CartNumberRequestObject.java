/*
 * Request envelope that adds a CartNumberRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseRequestObject;

public class CartNumberRequestObject extends BaseRequestObject {
    private CartNumberRequestParam param;

    public void setParam(CartNumberRequestParam param) {
        this.param = param;
    }
}
