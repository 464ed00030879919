package com.user.model.utils.model.area;

import java.util.List;

public class CityListResponseParam {
    private String id;
    private String name;
    private List<AreaListResponseParam> areaList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaListResponseParam> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListResponseParam> areaList) {
        this.areaList = areaList;
    }
}
