/*
 * City entry parsed by Gson, with an id, a name and its district list; any field the reply omits
 * stays null.
 */
package com.user.model.utils.model.area;

import java.util.List;

public class CityListResponseParam {
    private String id;
    private String name;
    private List<AreaListResponseParam> areaList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaListResponseParam> getAreaList() {
        return areaList;
    }
}
