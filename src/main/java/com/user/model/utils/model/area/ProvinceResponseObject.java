/*
 * Reply envelope whose data holds the province list, with each province nesting its cities and
 * their districts.
 */
package com.user.model.utils.model.area;

import com.user.model.utils.model.base.BaseResponseObject;
import java.util.List;

public class ProvinceResponseObject extends BaseResponseObject {
    private List<ProvinceResponseParam> data;

    public List<ProvinceResponseParam> getData() {
        return data;
    }
}
