/*
 * Extends BaseRequestObject with one EditAddressRequestParam, written through setParam and not
 * read back in this class.
 */
package com.zentafen.pigeon.utils.model.joggle.user.address;

import com.user.model.utils.model.base.BaseRequestObject;

public class EditAddressRequestObject extends BaseRequestObject {
    private EditAddressRequestParam param;

    public void setParam(EditAddressRequestParam param) {
        this.param = param;
    }
}
