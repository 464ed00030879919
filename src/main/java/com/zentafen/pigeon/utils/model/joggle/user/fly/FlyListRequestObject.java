/*
 * Extends BaseRequestObject with one FlyListRequestParam, stored by setParam; this class has no
 * getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import com.user.model.utils.model.base.BaseRequestObject;

public class FlyListRequestObject extends BaseRequestObject {
    private FlyListRequestParam param;

    public void setParam(FlyListRequestParam param) {
        this.param = param;
    }
}
