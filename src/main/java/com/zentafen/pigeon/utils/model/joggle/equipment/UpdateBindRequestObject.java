/*
 * Request envelope that adds an UpdateBindRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.equipment;

import com.user.model.utils.model.base.BaseRequestObject;

public class UpdateBindRequestObject extends BaseRequestObject {
    private UpdateBindRequestParam param;

    public void setParam(UpdateBindRequestParam param) {
        this.param = param;
    }
}
