/*
 * Response wrapper that exposes a HomeInfoResponseParam through getData, null if absent.
 */
package com.zentafen.pigeon.utils.model.joggle.home;

import com.user.model.utils.model.base.BaseResponseObject;

public class HomeInfoResponseObject extends BaseResponseObject {
    private HomeInfoResponseParam data;

    public HomeInfoResponseParam getData() {
        return data;
    }
}
