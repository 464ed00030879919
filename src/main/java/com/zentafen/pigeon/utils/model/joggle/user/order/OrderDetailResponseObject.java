/*
 * Response over BaseResponseObject whose data is an OrderDetailResponseParam, null until
 * reflection fills it.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

import com.user.model.utils.model.base.BaseResponseObject;

public class OrderDetailResponseObject extends BaseResponseObject {
    private OrderDetailResponseParam data;

    public OrderDetailResponseParam getData() {
        return data;
    }
}
