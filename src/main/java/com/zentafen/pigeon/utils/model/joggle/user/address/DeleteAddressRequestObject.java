/*
 * Request wrapper that extends BaseRequestObject and carries one DeleteAddressRequestParam, set
 * through setParam with no getter here.
 */
package com.zentafen.pigeon.utils.model.joggle.user.address;

import com.user.model.utils.model.base.BaseRequestObject;

public class DeleteAddressRequestObject extends BaseRequestObject {
    private DeleteAddressRequestParam param;

    public void setParam(DeleteAddressRequestParam param) {
        this.param = param;
    }
}
