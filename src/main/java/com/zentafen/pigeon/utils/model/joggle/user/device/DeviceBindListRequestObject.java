/*
 * Extends BaseRequestObject with one DeviceBindListRequestParam, stored by setParam; the class
 * gives no getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import com.user.model.utils.model.base.BaseRequestObject;

public class DeviceBindListRequestObject extends BaseRequestObject {
    private DeviceBindListRequestParam param;

    public void setParam(DeviceBindListRequestParam param) {
        this.param = param;
    }
}
