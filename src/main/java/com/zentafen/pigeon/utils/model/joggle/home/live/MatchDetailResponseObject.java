/*
 * Response wrapper that exposes a MatchDetailResponseParam through getData, which returns null if
 * absent.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

import com.user.model.utils.model.base.BaseResponseObject;

public class MatchDetailResponseObject extends BaseResponseObject {
    private MatchDetailResponseParam data;

    public MatchDetailResponseParam getData() {
        return data;
    }
}
