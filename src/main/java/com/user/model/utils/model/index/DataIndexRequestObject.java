/*
 * Dictionary request body that carries the inherited pagination plus a param object holding the
 * requested type codes.
 */
package com.user.model.utils.model.index;

import com.user.model.utils.model.base.BaseRequestObject;

public class DataIndexRequestObject extends BaseRequestObject {
    private DataIndexRequestParam param;

    public void setParam(DataIndexRequestParam param) {
        this.param = param;
    }
}
