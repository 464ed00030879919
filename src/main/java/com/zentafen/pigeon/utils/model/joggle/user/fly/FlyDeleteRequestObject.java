/*
 * Extends BaseRequestObject with one FlyDeleteRequestParam, stored by setParam; this class has no
 * getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import com.user.model.utils.model.base.BaseRequestObject;

public class FlyDeleteRequestObject extends BaseRequestObject {
    private FlyDeleteRequestParam param;

    public void setParam(FlyDeleteRequestParam param) {
        this.param = param;
    }
}
