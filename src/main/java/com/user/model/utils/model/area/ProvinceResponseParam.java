/*
 * Province parsed by Gson, with an id, a name and a nested city list; any field the reply omits
 * stays null.
 */
package com.user.model.utils.model.area;

import java.util.List;

public class ProvinceResponseParam {
    private String id;
    private String name;
    private List<CityListResponseParam> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityListResponseParam> getCityList() {
        return cityList;
    }
}
