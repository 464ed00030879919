/*
 * Extends BaseRequestObject with one BindDeviceRequestParam, stored by setParam and not exposed by
 * a getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import com.user.model.utils.model.base.BaseRequestObject;

public class BindDeviceRequestObject extends BaseRequestObject {
    private BindDeviceRequestParam param;

    public void setParam(BindDeviceRequestParam param) {
        this.param = param;
    }
}
