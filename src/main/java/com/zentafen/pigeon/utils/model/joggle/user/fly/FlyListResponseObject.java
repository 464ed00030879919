/*
 * Response over BaseResponseObject wrapping a FlyListResponseParam page, null until filled.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import com.user.model.utils.model.base.BaseResponseObject;

public class FlyListResponseObject extends BaseResponseObject {
    private FlyListResponseParam data;

    public FlyListResponseParam getData() {
        return data;
    }
}
