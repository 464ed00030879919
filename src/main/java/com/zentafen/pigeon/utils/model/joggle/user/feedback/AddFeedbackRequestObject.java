/*
 * Extends BaseRequestObject with one AddFeedbackRequestParam, stored by setParam and not read back
 * in this class.
 */
package com.zentafen.pigeon.utils.model.joggle.user.feedback;

import com.user.model.utils.model.base.BaseRequestObject;

public class AddFeedbackRequestObject extends BaseRequestObject {
    private AddFeedbackRequestParam param;

    public void setParam(AddFeedbackRequestParam param) {
        this.param = param;
    }
}
