// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: address, address detail and nearby POIs.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private String address;
    private AddressComponent addressDetail;
    private List<PoiInfo> poiList;

    ReverseGeoCodeResult(String address, AddressComponent addressDetail, List<PoiInfo> poiList) {
        this.address = address;
        this.addressDetail = addressDetail;
        this.poiList = poiList;
    }

    ReverseGeoCodeResult() {
        error = ERRORNO.RESULT_NOT_FOUND;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    /**
     * Only the city is held, while the real AddressComponent also gives province, district and
     * street.
     */
    public static class AddressComponent {
        public String city;
    }
}
