/*
 * Extends BaseRequestObject with one ScanDeviceRequestParam, stored by setParam and not read back
 * here.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import com.user.model.utils.model.base.BaseRequestObject;

public class ScanDeviceRequestObject extends BaseRequestObject {
    private ScanDeviceRequestParam param;

    public void setParam(ScanDeviceRequestParam param) {
        this.param = param;
    }
}
