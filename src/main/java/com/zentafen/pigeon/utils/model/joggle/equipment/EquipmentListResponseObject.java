/*
 * Response wrapper that exposes its EquipmentListResponseParam through getData, which returns null
 * if data is absent.
 */
package com.zentafen.pigeon.utils.model.joggle.equipment;

import com.user.model.utils.model.base.BaseResponseObject;

public class EquipmentListResponseObject extends BaseResponseObject {
    private EquipmentListResponseParam data;

    public EquipmentListResponseParam getData() {
        return data;
    }
}
