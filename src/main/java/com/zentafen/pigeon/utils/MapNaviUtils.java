/*
 * Opens the Baidu, Amap or Tencent map app on a driving route. Each launcher builds that app's
 * custom-scheme URI and hands it to start, which fires an ACTION_VIEW intent pinned to the app's
 * package. Text parts pass through encode first, while Tencent coordinates are inserted as they
 * are. bdToGaoDe and baiduToTencent turn BD-09 points into GCJ-02 for the Amap and Tencent
 * launchers.
 */
package com.zentafen.pigeon.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 调起第三方地图导航（百度 / 高德 / 腾讯）
 */
public class MapNaviUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    // 看应用的数据目录是否存在来判断是否安装
    public static boolean isInstallByRead(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    // 百度地图：按地址规划路线
    public static void openBaiDuMap(Context context, String startAddress, String endAddress) {
        String uri = "baidumap://map/direction?origin=" + encode(startAddress)
                + "&destination=" + encode(endAddress)
                + "&coord_type=bd09ll&mode=driving&src=" + encode(context.getPackageName());
        start(context, uri, "com.baidu.BaiduMap");
    }

    // 百度(BD-09)转高德(GCJ-02)，返回 [0]经度 [1]纬度
    public static double[] bdToGaoDe(double bdLat, double bdLon) {
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // The result is longitude first, the reverse of the parameter order, and callers index it
        // that way.
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    // 高德地图：坐标为 GCJ-02，纬度在前
    public static void openGaoDeMap(Context context, double startLat, double startLon, String startName,
                                    double endLat, double endLon, String endName) {
        String uri = "amapuri://route/plan/?sourceApplication=" + encode(context.getPackageName())
                + "&slat=" + startLat + "&slon=" + startLon + "&sname=" + encode(startName)
                + "&dlat=" + endLat + "&dlon=" + endLon + "&dname=" + encode(endName)
                + "&dev=0&t=0";
        start(context, uri, "com.autonavi.minimap");
    }

    // 百度(BD-09)转腾讯(GCJ-02)，返回 "纬度,经度"
    public static String baiduToTencent(double bdLat, double bdLon) {
        double[] gcj = bdToGaoDe(bdLat, bdLon);
        // Swaps the order, since gcj holds longitude then latitude: {116.4, 39.9} becomes
        // "39.9,116.4", the form openTencentMap takes.
        return gcj[1] + "," + gcj[0];
    }

    // 腾讯地图：坐标为 "纬度,经度"
    public static void openTencentMap(Context context, String startName, String startCoord, String endName, String endCoord) {
        // startCoord and endCoord are appended without encoding, so they must already be plain
        // "lat,lon" text like baiduToTencent returns.
        String uri = "qqmap://map/routeplan?type=drive&from=" + encode(startName) + "&fromcoord=" + startCoord
                + "&to=" + encode(endName) + "&tocoord=" + endCoord
                + "&referer=" + encode(context.getPackageName());
        start(context, uri, "com.tencent.map");
    }

    /**
     * The intent is limited to one package, so Android shows no chooser. If that app is not
     * installed, startActivity throws ActivityNotFoundException.
     */
    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    private static String encode(String s) {
        // A null becomes an empty parameter instead of the literal text null that string
        // concatenation would produce.
        return s == null ? "" : Uri.encode(s);
    }
}
