/*
 * Response over BaseResponseObject whose data is a TrajectoryResponseParam, null until reflection
 * fills it.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import com.user.model.utils.model.base.BaseResponseObject;

public class TrajectoryResponseObject extends BaseResponseObject {
    private TrajectoryResponseParam data;

    public TrajectoryResponseParam getData() {
        return data;
    }
}
