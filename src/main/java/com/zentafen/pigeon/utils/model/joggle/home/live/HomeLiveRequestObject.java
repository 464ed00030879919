/*
 * Request envelope that adds a HomeLiveRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

import com.user.model.utils.model.base.BaseRequestObject;

public class HomeLiveRequestObject extends BaseRequestObject {
    private HomeLiveRequestParam param;

    public void setParam(HomeLiveRequestParam param) {
        this.param = param;
    }
}
