/*
 * Shows one device's latest position on a Baidu map. getBundleExtras reads the latitude, longitude
 * and eqId sent from the record list. initViewsAndEvents clears existing overlays, moves the
 * camera to that point at zoom 17, sets it as the location data, adds a marker and shows the eqId
 * in an info window. The resume, pause and destroy callbacks are passed on to the MapView.
 */
package com.zentafen.pigeon.ui.activity.home.live;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zentafen.pigeon.R;
import com.user.model.base.activity.BaseActivity;

/**
 * Uses only the three values from its extras; the map is drawn once in initViewsAndEvents.
 */
public class PigeonLocationActivity extends BaseActivity {

    @Bind(R.id.map_view)
    MapView mapView;
    private double newestLat;// 最新位置 纬度
    private double newestLon;// 最新位置 经度
    private String eqId;// 设备id

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Bundle.getDouble returns 0.0 when the key is missing, so a missing coordinate places the
        // point at zero.
        newestLat = extras.getDouble("newestLat");
        newestLon = extras.getDouble("newestLon");
        eqId = extras.getString("eqId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_location;
    }

    @Override
    protected void initViewsAndEvents() {

        BaiduMap baiduMap = mapView.getMap();
        // Removing old overlays first leaves only this screen's marker and window on the map.
        baiduMap.clear();// 清空覆盖物信息

        // 将地图移到到当前的位置
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(newestLat, newestLon), 17));
        baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(newestLat).longitude(newestLon).build());

        LatLng point = new LatLng(newestLat, newestLon);
        BitmapDescriptor bitDes = BitmapDescriptorFactory.fromResource(R.drawable.ic_loca_gezi);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(new MarkerOptions().position(point).icon(bitDes));

        // 文字
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.drawable.bg_main_4dp);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        // setTextSize with no unit is in scaled pixels, while the padding below is in raw pixels.
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(50, 11, 50, 11);
        textView.setText(eqId);
        // The info window is tied to the same point as the marker, with 50 as its offset.
        baiduMap.showInfoWindow(new InfoWindow(textView, point, 50));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own pause, and below it is destroyed before
        // super.onDestroy.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
