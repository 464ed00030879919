/*
 * Write-only orderId and tradetype strings; this class fixes no allowed tradetype values.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

public class WeChatOrderRequestParam {
    private String orderId;
    private String tradetype;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }
}
