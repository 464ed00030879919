/*
 * Request envelope that adds a MatchDetailRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

import com.user.model.utils.model.base.BaseRequestObject;

public class MatchDetailRequestObject extends BaseRequestObject {
    private MatchDetailRequestParam param;

    public void setParam(MatchDetailRequestParam param) {
        this.param = param;
    }
}
