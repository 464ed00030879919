/*
 * Adds no fields; only the type differs from BaseRequestObject.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseRequestObject;

public class ShopListRequestObject extends BaseRequestObject {
}
