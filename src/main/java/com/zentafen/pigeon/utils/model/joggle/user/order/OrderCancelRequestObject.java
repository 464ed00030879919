/*
 * Extends BaseRequestObject with one OrderCancelRequestParam, stored by setParam and not read back
 * in this class.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

import com.user.model.utils.model.base.BaseRequestObject;

public class OrderCancelRequestObject extends BaseRequestObject {
    private OrderCancelRequestParam param;

    public void setParam(OrderCancelRequestParam param) {
        this.param = param;
    }
}
