// Stand-in for the Baidu Map SDK's GeoCoder. There is no address service here, so a reverse
// lookup describes the point from its coordinates: address "纬度…, 经度…", city = the 0.1-degree
// grid cell, and POIs = the point itself plus the points half the radius north, east, south and
// west of it. The answer reaches the listener later on the main thread, as with the real SDK.
// Coordinates outside the valid range answer RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private static final double METRES_PER_DEGREE = 111320;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = describe(option.location, option.radius);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static ReverseGeoCodeResult describe(LatLng p, int radius) {
        if (Math.abs(p.latitude) > 90 || Math.abs(p.longitude) > 180
                || Double.isNaN(p.latitude) || Double.isNaN(p.longitude)) {
            return new ReverseGeoCodeResult();
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.city = String.format(Locale.US, "%.1f°%s %.1f°%s", Math.abs(p.latitude), p.latitude >= 0 ? "N" : "S",
                Math.abs(p.longitude), p.longitude >= 0 ? "E" : "W");
        double step = Math.max(radius, 1) / 2.0;
        double dLat = step / METRES_PER_DEGREE;
        double dLng = step / (METRES_PER_DEGREE * Math.max(Math.cos(Math.toRadians(p.latitude)), 0.01));
        String[] names = {"当前位置", "北侧", "东侧", "南侧", "西侧"};
        double[][] offsets = {{0, 0}, {dLat, 0}, {0, dLng}, {-dLat, 0}, {0, -dLng}};
        List<PoiInfo> pois = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            PoiInfo poi = new PoiInfo();
            poi.location = new LatLng(p.latitude + offsets[i][0], p.longitude + offsets[i][1]);
            poi.name = i == 0 ? names[0] : String.format(Locale.US, "%s%d米", names[i], Math.round(step));
            poi.address = address(poi.location);
            poi.city = detail.city;
            pois.add(poi);
        }
        return new ReverseGeoCodeResult(address(p), detail, pois);
    }

    private static String address(LatLng p) {
        return String.format(Locale.US, "纬度%.6f, 经度%.6f", p.latitude, p.longitude);
    }
}
