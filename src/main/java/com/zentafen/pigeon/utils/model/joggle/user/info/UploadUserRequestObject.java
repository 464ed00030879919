/*
 * Extends BaseRequestObject with one UploadUserRequestParam, stored by setParam; this class has no
 * getter.
 */
package com.zentafen.pigeon.utils.model.joggle.user.info;

import com.user.model.utils.model.base.BaseRequestObject;

public class UploadUserRequestObject extends BaseRequestObject {
    private UploadUserRequestParam param;

    public void setParam(UploadUserRequestParam param) {
        this.param = param;
    }
}
