package com.zentafen.pigeon.utils.model.joggle.home.shop;

public class WeChatOrderRequestParam {
    private String orderId;
    private String tradetype;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradetype() {
        return tradetype;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }
}
