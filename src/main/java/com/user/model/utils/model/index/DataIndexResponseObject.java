/*
 * Reply envelope for dictionary requests, whose data list holds code and value pairs.
 */
package com.user.model.utils.model.index;

import com.user.model.utils.model.base.BaseResponseObject;
import java.util.List;

public class DataIndexResponseObject extends BaseResponseObject {
    private List<DataIndexResponseParam> data;

    public List<DataIndexResponseParam> getData() {
        return data;
    }
}
