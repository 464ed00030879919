/*
 * Response wrapper that exposes a NoticeListResponseParam through getData, which returns null if
 * absent.
 */
package com.zentafen.pigeon.utils.model.joggle.notice;

import com.user.model.utils.model.base.BaseResponseObject;

public class NoticeListResponseObject extends BaseResponseObject {
    private NoticeListResponseParam data;

    public NoticeListResponseParam getData() {
        return data;
    }
}
