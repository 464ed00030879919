/*
 * Extends BaseRequestObject with one TrajectoryRequestParam, stored by setParam; this class has no
 * getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import com.user.model.utils.model.base.BaseRequestObject;

public class TrajectoryRequestObject extends BaseRequestObject {
    private TrajectoryRequestParam param;

    public void setParam(TrajectoryRequestParam param) {
        this.param = param;
    }
}
