/*
 * Response over BaseResponseObject whose data is a FlyDetailResponseParam, null until reflection
 * fills it.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import com.user.model.utils.model.base.BaseResponseObject;

public class FlyDetailResponseObject extends BaseResponseObject {
    private FlyDetailResponseParam data;

    public FlyDetailResponseParam getData() {
        return data;
    }
}
