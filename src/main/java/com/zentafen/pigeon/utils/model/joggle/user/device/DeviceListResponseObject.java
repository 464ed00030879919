/*
 * Unlike the paged responses, data here is a bare list of DeviceListResponseParam; getData returns
 * null if nothing filled it.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import com.user.model.utils.model.base.BaseResponseObject;
import java.util.List;

public class DeviceListResponseObject extends BaseResponseObject {
    private List<DeviceListResponseParam> data;

    public List<DeviceListResponseParam> getData() {
        return data;
    }
}
