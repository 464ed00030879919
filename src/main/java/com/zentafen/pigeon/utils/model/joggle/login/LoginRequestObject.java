/*
 * Request envelope that adds a LoginRequestParam, held in param, to the inherited
 * BaseRequestObject fields.
 */
package com.zentafen.pigeon.utils.model.joggle.login;

import com.user.model.utils.model.base.BaseRequestObject;

public class LoginRequestObject extends BaseRequestObject {
    private LoginRequestParam param;

    public void setParam(LoginRequestParam param) {
        this.param = param;
    }
}
