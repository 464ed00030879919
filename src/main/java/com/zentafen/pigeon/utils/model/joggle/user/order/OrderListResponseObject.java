/*
 * Response over BaseResponseObject whose data is an OrderListResponseParam, null until reflection
 * fills it.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

import com.user.model.utils.model.base.BaseResponseObject;

public class OrderListResponseObject extends BaseResponseObject {
    private OrderListResponseParam data;

    public OrderListResponseParam getData() {
        return data;
    }
}
