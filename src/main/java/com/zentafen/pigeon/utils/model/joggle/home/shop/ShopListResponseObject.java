/*
 * Response wrapper that exposes a ShopListResponseParam through getData, which returns null if
 * absent.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseResponseObject;

public class ShopListResponseObject extends BaseResponseObject {
    private ShopListResponseParam data;

    public ShopListResponseParam getData() {
        return data;
    }
}
