/*
 * Response wrapper that exposes a SearchPigeonResponseParam through getData, which returns null if
 * absent.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

import com.user.model.utils.model.base.BaseResponseObject;

public class SearchPigeonResponseObject extends BaseResponseObject {
    private SearchPigeonResponseParam data;

    public SearchPigeonResponseParam getData() {
        return data;
    }
}
