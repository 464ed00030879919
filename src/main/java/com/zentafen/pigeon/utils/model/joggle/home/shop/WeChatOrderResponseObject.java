/*
 * Response wrapper whose data is a PayOrderResponseParam, null if absent.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseResponseObject;

public class WeChatOrderResponseObject extends BaseResponseObject {
    private PayOrderResponseParam data;

    public PayOrderResponseParam getData() {
        return data;
    }
}
