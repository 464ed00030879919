/*
 * Extends BaseRequestObject with one FlyDetailRequestParam, stored by setParam; this class has no
 * getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import com.user.model.utils.model.base.BaseRequestObject;

public class FlyDetailRequestObject extends BaseRequestObject {
    private FlyDetailRequestParam param;

    public void setParam(FlyDetailRequestParam param) {
        this.param = param;
    }
}
