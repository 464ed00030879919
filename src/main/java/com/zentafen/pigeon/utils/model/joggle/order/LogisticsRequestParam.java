package com.zentafen.pigeon.utils.model.joggle.order;

public class LogisticsRequestParam {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
