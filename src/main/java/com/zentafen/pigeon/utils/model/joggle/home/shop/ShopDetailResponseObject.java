/*
 * Response wrapper that exposes a ShopDetailResponseParam through getData, which returns null if
 * absent.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseResponseObject;

public class ShopDetailResponseObject extends BaseResponseObject {
    private ShopDetailResponseParam data;

    public ShopDetailResponseParam getData() {
        return data;
    }
}
