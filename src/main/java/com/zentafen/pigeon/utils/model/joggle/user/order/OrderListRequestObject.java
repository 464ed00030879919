/*
 * Extends BaseRequestObject with one OrderListRequestParam, stored by setParam; this class has no
 * getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

import com.user.model.utils.model.base.BaseRequestObject;

public class OrderListRequestObject extends BaseRequestObject {
    private OrderListRequestParam param;

    public void setParam(OrderListRequestParam param) {
        this.param = param;
    }
}
