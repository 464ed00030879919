/*
 * Write-only productId and count. num is an int field, so it is 0 until setNum runs.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

public class AddCartRequestParam {
    private String productId;
    private int num;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
