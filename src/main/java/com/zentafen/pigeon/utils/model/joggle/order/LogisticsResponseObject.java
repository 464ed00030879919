/*
 * Response wrapper that exposes a LogisticsResponseParam through getData, which returns null if
 * absent.
 */
package com.zentafen.pigeon.utils.model.joggle.order;

import com.user.model.utils.model.base.BaseResponseObject;

public class LogisticsResponseObject extends BaseResponseObject {
    private LogisticsResponseParam data;

    public LogisticsResponseParam getData() {
        return data;
    }
}
