/*
 * Response over BaseResponseObject whose data is a SearchFootResponseParam page, null until filled
 * by reflection.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import com.user.model.utils.model.base.BaseResponseObject;

public class SearchFootResponseObject extends BaseResponseObject {
    private SearchFootResponseParam data;

    public SearchFootResponseParam getData() {
        return data;
    }
}
