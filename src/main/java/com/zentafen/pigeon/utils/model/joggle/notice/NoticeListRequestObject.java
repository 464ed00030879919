/*
 * Adds no fields; only the type differs from BaseRequestObject.
 */
package com.zentafen.pigeon.utils.model.joggle.notice;

import com.user.model.utils.model.base.BaseRequestObject;

public class NoticeListRequestObject extends BaseRequestObject {
}
