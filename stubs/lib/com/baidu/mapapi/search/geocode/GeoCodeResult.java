// Stand-in for the Baidu Map SDK's GeoCodeResult (forward geocoding answer; the stand-in
// GeoCoder only does reverse geocoding, so none is ever produced).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    GeoCodeResult() {
    }
}
