package com.user.model.utils.model.area;

import java.util.List;

public class ProvinceResponseParam {
    private String id;
    private String name;
    private List<CityListResponseParam> cityList;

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

    public List<CityListResponseParam> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListResponseParam> cityList) {
        this.cityList = cityList;
    }
}
