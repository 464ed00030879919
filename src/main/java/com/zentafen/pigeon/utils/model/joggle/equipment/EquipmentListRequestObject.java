/*
 * Adds no fields; only the type differs from BaseRequestObject.
 */
package com.zentafen.pigeon.utils.model.joggle.equipment;

import com.user.model.utils.model.base.BaseRequestObject;

public class EquipmentListRequestObject extends BaseRequestObject {
}
