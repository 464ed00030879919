/*
 * Extends BaseRequestObject with one BindPhoneRequestParam, stored by setParam; this class has no
 * getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.info;

import com.user.model.utils.model.base.BaseRequestObject;

public class BindPhoneRequestObject extends BaseRequestObject {
    private BindPhoneRequestParam param;

    public void setParam(BindPhoneRequestParam param) {
        this.param = param;
    }
}
