/*
 * data is a bare list of AddressListResponseParam entries, null if absent, with no total.
 */
package com.zentafen.pigeon.utils.model.joggle.user.address;

import com.user.model.utils.model.base.BaseResponseObject;
import java.util.List;

public class AddressListResponseObject extends BaseResponseObject {
    private List<AddressListResponseParam> data;

    public List<AddressListResponseParam> getData() {
        return data;
    }
}
