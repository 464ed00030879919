/*
 * Request envelope that adds a ShopDetailRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseRequestObject;

public class ShopDetailRequestObject extends BaseRequestObject {
    private ShopDetailRequestParam param;

    public void setParam(ShopDetailRequestParam param) {
        this.param = param;
    }
}
