/*
 * Extends BaseRequestObject with one UpdateDovecoteRequestParam, stored by setParam and not read
 * back in this class.
 */
package com.zentafen.pigeon.utils.model.joggle.user.dovecote;

import com.user.model.utils.model.base.BaseRequestObject;

public class UpdateDovecoteRequestObject extends BaseRequestObject {
    private UpdateDovecoteRequestParam param;

    public void setParam(UpdateDovecoteRequestParam param) {
        this.param = param;
    }
}
