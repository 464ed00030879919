/*
 * Request envelope that adds a BindRequestParam, held in param, to the inherited BaseRequestObject
 * fields.
 */
package com.zentafen.pigeon.utils.model.joggle.equipment;

import com.user.model.utils.model.base.BaseRequestObject;

public class BindRequestObject extends BaseRequestObject {
    private BindRequestParam param;

    public void setParam(BindRequestParam param) {
        this.param = param;
    }
}
