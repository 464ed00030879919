/*
 * data is a bare list of ShopCartResponseParam rows, with no paging object or total.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseResponseObject;
import java.util.List;

public class ShopCartResponseObject extends BaseResponseObject {
    private List<ShopCartResponseParam> data;

    public List<ShopCartResponseParam> getData() {
        return data;
    }
}
