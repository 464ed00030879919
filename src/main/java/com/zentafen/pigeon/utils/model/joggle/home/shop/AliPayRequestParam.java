/*
 * Write-only payload of one orderId string.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

public class AliPayRequestParam {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
