/*
 * Response wrapper over BaseResponseObject; data has no setter, so getData returns null until
 * reflection fills it.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import com.user.model.utils.model.base.BaseResponseObject;

public class DeviceBindListResponseObject extends BaseResponseObject {
    private DeviceBindListResponseParam data;

    public DeviceBindListResponseParam getData() {
        return data;
    }
}
