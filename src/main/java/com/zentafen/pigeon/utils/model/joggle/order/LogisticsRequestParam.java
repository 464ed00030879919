/*
 * orderId is an int here, unlike the String orderId in the payment requests.
 */
package com.zentafen.pigeon.utils.model.joggle.order;

public class LogisticsRequestParam {
    private int orderId;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
