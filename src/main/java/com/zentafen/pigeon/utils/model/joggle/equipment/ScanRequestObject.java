/*
 * Request envelope that adds a ScanRequestParam, held in param, to the inherited BaseRequestObject
 * fields.
 */
package com.zentafen.pigeon.utils.model.joggle.equipment;

import com.user.model.utils.model.base.BaseRequestObject;

public class ScanRequestObject extends BaseRequestObject {
    private ScanRequestParam param;

    public void setParam(ScanRequestParam param) {
        this.param = param;
    }
}
