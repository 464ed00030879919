/*
 * Extends BaseRequestObject with one OrderDetailRequestParam, stored by setParam and not read back
 * in this class.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

import com.user.model.utils.model.base.BaseRequestObject;

public class OrderDetailRequestObject extends BaseRequestObject {
    private OrderDetailRequestParam param;

    public void setParam(OrderDetailRequestParam param) {
        this.param = param;
    }
}
