// Stand-in for the Baidu Map SDK's ReverseGeoCodeOption: the point to describe, the POI radius
// (metres, default 1000); the result version has no effect here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    int radius = 1000;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        return this;
    }
}
