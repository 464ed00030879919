/*
 * Write-only payload of one productId string.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

public class ShopDetailRequestParam {
    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
