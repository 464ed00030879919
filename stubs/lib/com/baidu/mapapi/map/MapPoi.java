// Stand-in for the Baidu Map SDK's MapPoi (a clicked base-map POI). The stand-in map has no
// base-map POIs, so none is ever reported.
package com.baidu.mapapi.map;

public class MapPoi {
    MapPoi() {
    }
}
