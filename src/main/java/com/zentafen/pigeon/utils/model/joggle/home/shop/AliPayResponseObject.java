/*
 * data is a bare String, matching the String that AliPayTool.pay takes.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseResponseObject;

public class AliPayResponseObject extends BaseResponseObject {
    private String data;

    public String getData() {
        return data;
    }
}
