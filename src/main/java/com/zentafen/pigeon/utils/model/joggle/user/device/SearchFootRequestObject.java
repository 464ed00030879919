/*
 * Extends BaseRequestObject with one SearchFootRequestParam, stored by setParam; no getter exists
 * here.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import com.user.model.utils.model.base.BaseRequestObject;

public class SearchFootRequestObject extends BaseRequestObject {
    private SearchFootRequestParam param;

    public void setParam(SearchFootRequestParam param) {
        this.param = param;
    }
}
