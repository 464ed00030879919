/*
 * Response wrapper that exposes a HomeLiveResponseParam through getData, which returns null if
 * absent.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

import com.user.model.utils.model.base.BaseResponseObject;

public class HomeLiveResponseObject extends BaseResponseObject {
    private HomeLiveResponseParam data;

    public HomeLiveResponseParam getData() {
        return data;
    }
}
