/*
 * Lets the user choose a new loft location. A Baidu location client gets one device fix and
 * centres the map there. Each time the map stops moving, its centre is reverse-geocoded and the
 * nearby POIs fill the list. Tapping a list entry posts that POI's coordinates and address to the
 * update endpoint, broadcasts UserEvent 1011 and finishes. initLocation must run before
 * client.start(), and onDestroy releases the client, the geocoder and the map.
 */
package com.zentafen.pigeon.ui.activity.user.pigeon;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.adapter.PoiAdapter;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.dovecote.UpdateDovecoteRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.dovecote.UpdateDovecoteRequestParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseResponseObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 重新设置鸽舍位置
 */
public class RelocationActivity extends BaseActivity
    implements BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener,
    OnGetGeoCoderResultListener {

  @Bind(R.id.address_map) MapView mapView;
  @Bind(R.id.address_list) ListView addressList;

  private BaiduMap baiduMap;
  private LocationClient client;
  /**
   * Holds whichever position came last: the device fix, a map tap, the settled map centre or a
   * list tap. Only the value written by a list tap is sent to the server.
   */
  private double latitude, longitude;
  private String address = "";
  private GeoCoder geoCoder;
  /**
   * Assigned only together with the list adapter, so list positions index the same entries; it
   * stays null until a geocode result is accepted.
   */
  private List<PoiInfo> poiInfos;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_relocation;
  }

  @Override
  protected void initViewsAndEvents() {
    initLocation();
    // client is created inside initLocation, so starting it before that call would dereference
    // null.
    client.start();
  }

  private void initLocation() {
    baiduMap = mapView.getMap();
    mapView.setClickable(true);
    baiduMap.setOnMapClickListener(this);
    baiduMap.setOnMapStatusChangeListener(this);
    // My-location display must be enabled for the data set in onReceiveLocation to be drawn.
    baiduMap.setMyLocationEnabled(true);
    MyLocationConfiguration configuration =
        new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
    baiduMap.setMyLocationConfigeration(configuration);
    // Zoom level 15 is only the starting view; the first device fix animates the map to zoom 17.
    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));

    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(this);

    client = new LocationClient(getApplicationContext());
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    // bd09ll coordinates match the Baidu map's own coordinate system, so fix coordinates can be
    // fed straight into LatLng.
    option.setCoorType("bd09ll");
    // A 1000 ms scan span would deliver repeated fixes, but onReceiveLocation stops the client
    // after the first one.
    option.setScanSpan(1000);
    option.setIsNeedAddress(true);
    option.setOpenGps(true);
    option.setLocationNotify(true);
    option.setIsNeedLocationDescribe(true);
    option.setIsNeedLocationPoiList(true);
    option.setIgnoreKillProcess(false);
    option.SetIgnoreCacheException(false);
    option.setEnableSimulateGps(false);
    client.setLocOption(option);
    client.registerLocationListener(this);

    addressList.setOnItemClickListener((parent, view, position, id) -> {
      // position indexes poiInfos, which is the same list the adapter was built from.
      PoiInfo poiInfo = poiInfos.get(position);
      latitude = poiInfo.location.latitude;
      longitude = poiInfo.location.longitude;
      showLoading();
      UpdateDovecoteRequestParam param = new UpdateDovecoteRequestParam();
      param.setLat(String.valueOf(latitude));
      param.setLon(String.valueOf(longitude));
      // Sends the tapped POI's own address together with its coordinates.
      param.setLoftAddrss(poiInfo.address);
      UpdateDovecoteRequestObject object = new UpdateDovecoteRequestObject();
      object.setParam(param);
      httpTool.post(object, "http://203.0.113.10/souge_interface//myApi/updateDovecote",
          new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override public void onSuccess(BaseResponseObject object) {
              hideLoading();
              showToast("更新位置成功");
              // Posting type 1011 makes PigeonLocationActivity reload the address before finish
              // returns the user to it.
              EventBus.getDefault().post(new UserEvent(1011));
              finish();
            }

            @Override public void onError(String msg, String code) {
              hideLoading();
              showToast(msg);
            }
          });
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.tv_sure_change) public void onViewClicked() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    // MapView must receive the activity's resume, pause and destroy calls for the map to render
    // and release correctly.
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    mapView.onPause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // The listener is unregistered before stopping so that no fix is delivered during teardown;
    // super.onDestroy runs last, after the map is released.
    client.unRegisterLocationListener(this);
    client.stop();
    geoCoder.destroy();
    mapView.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onMapClick(LatLng latLng) {
    latitude = latLng.latitude;
    longitude = latLng.longitude;
    // Clearing removes the old marker; the animation then ends in onMapStatusChangeFinish, which
    // draws a new marker at this point and geocodes it.
    baiduMap.clear();
    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
    baiduMap.animateMapStatus(update);
  }

  @Override
  public void onMapPoiClick(MapPoi mapPoi) {
  }

  @Override
  public void onMapStatusChangeStart(MapStatus status) {
  }

  @Override public void onMapStatusChangeStart(MapStatus status, int reason) {

  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {

  }

  @Override
  public void onMapStatusChangeFinish(MapStatus status) {
    // Runs after a drag, a map tap or the first location fix, so the list always describes the
    // current map centre.
    latitude = status.target.latitude;
    longitude = status.target.longitude;
    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
    // Clearing before adding keeps a single marker on the map.
    baiduMap.clear();
    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_ic_position);
    MarkerOptions options =
        new MarkerOptions().position(status.target).icon(descriptor);
    baiduMap.addOverlay(options);
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult geoCodeResult) {
    // On a null or failed result, the toast is shown and the previous list and poiInfos are kept.
    if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
      showToast("抱歉，未找到结果");
      return;
    }
    address = geoCodeResult.getAddress();
    List<PoiInfo> pois = geoCodeResult.getPoiList();
    if (pois != null && pois.size() > 0) {
      PoiAdapter poiAdapter = new PoiAdapter(this, pois);
      // When the address detail has no city, the list is left unchanged even though POIs were
      // returned.
      if (geoCodeResult.getAddressDetail() == null || TextUtils.isEmpty(
          geoCodeResult.getAddressDetail().city)) return;
      poiInfos = pois;// 与列表中显示的地址一致
      addressList.setAdapter(poiAdapter);
    }
  }

  @Override
  public void onReceiveLocation(BDLocation bdLocation) {
    latitude = bdLocation.getLatitude();
    longitude = bdLocation.getLongitude();
    address = bdLocation.getAddrStr();
    // Stops after the first fix so that later fixes do not pull the map away from where the user
    // has moved it.
    client.stop();
    MapStatusUpdate update =
        MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17.0f);
    // This animation ends in onMapStatusChangeFinish, which fills the list with the POIs around
    // the device position.
    baiduMap.animateMapStatus(update);
    MyLocationData data = new MyLocationData.Builder()
        .latitude(latitude)
        .longitude(longitude)
        .build();
    baiduMap.setMyLocationData(data);
  }
}
