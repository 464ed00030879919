// Stand-in for the Baidu Map SDK's MyLocationConfiguration: how the "my location" layer is drawn
// (a custom icon, or a blue dot when the icon is null).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
