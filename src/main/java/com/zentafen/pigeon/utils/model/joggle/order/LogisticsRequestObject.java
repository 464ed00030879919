/*
 * Request envelope that adds a LogisticsRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.order;

import com.user.model.utils.model.base.BaseRequestObject;

public class LogisticsRequestObject extends BaseRequestObject {
    private LogisticsRequestParam param;

    public void setParam(LogisticsRequestParam param) {
        this.param = param;
    }
}
