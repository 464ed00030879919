/*
 * Shows a map with the user's own position and a tracked pigeon's last reported position, and
 * offers navigation between them in an external map app. Two inputs run side by side: a one-shot
 * location fix arriving in onReceiveLocation, and the position request sent by requestTrajectory.
 * Each one draws its marker and feeds a reverse geocode through the shared GeoCoder, and the type
 * field records whether a start or an end address is expected next. Navigation needs all four
 * coordinates non-zero and passes the addresses those lookups produced.
 */
package com.zentafen.pigeon.ui.activity.equipment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.MapNaviUtils;
import com.zentafen.pigeon.utils.model.joggle.user.fly.TrajectoryRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.TrajectoryRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.fly.TrajectoryResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.TrajectoryResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * 鸽子实时位置 地图界面
 */
public class LookLocationActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener, PromptButtonListener {

    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.image_switch)
    ImageView imageSwitch;

    /**
     * Taken from mapView in initLocation; every marker and the my-location layer are drawn on it.
     */
    private BaiduMap baiduMap;
    /**
     * Created in initLocation, started in initViewsAndEvents, and stopped after the first fix and
     * again in onDestroy.
     */
    private LocationClient client;        // 定位服务的客户端
    private GeoCoder mSearch = null;    //搜索模块
    /**
     * Flipped between "0" and "1" by each tap on the switch row, which also swaps the icon.
     */
    private String isSwitch = "0";            // 开关状态。0：关闭 1：开启

    /**
     * Stays 0 until the first location fix; onClick treats 0 in any coordinate as not yet known.
     */
    private double myLatitude;             // 当前位置 纬度
    private double myLongitude;            // 当前位置 经度

    /**
     * Filled from the first entry of the position reply. While it is 0, navigation is refused and
     * the end lookup is not sent.
     */
    private double endLatitude;             // 目的地 纬度
    private double endLongitude;            // 目的地 经度
    /**
     * Created once in initViewsAndEvents; goToMap shows the map-app choice sheet on it.
     */
    private PromptDialog promptDialog;                    //新式弹出框
    private String startAddress;            // 当前位置 地址
    private String endAddress;           // 目的地 地址
    /**
     * Set to 0 just before the start lookup and to 1 when its result arrives. requestTrajectory
     * checks for 1 to know it may send the end lookup itself.
     */
    private int type = 0;                   // 逆地址编码 判断：开始 0，终点 1

    /**
     * Device id sent as the ids parameter of the position request.
     */
    private String id;
    private String date;          // 作为日期参数传给接口

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);

        id = extras.getString("id");
        // The "fromWhere" extra is passed on unchanged as the request date.
        date = extras.getString("fromWhere");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_look_location;
    }

    @Override
    protected void initViewsAndEvents() {
        initLocation();
        // initLocation has to run first: it creates the client and registers this activity as its
        // location listener.
        client.start();//开启定位服务

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // onReceiveLocation starts the first reverse lookup through mSearch, and this listener
        // (or a later trajectory answer) chains the second one.
        mSearch.setOnGetGeoCodeResultListener(this);

        // The null check creates the sheet dialog only once, with cell padding 13 and square
        // corners.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
            promptDialog.getAlertDefaultBuilder()
                    .sheetCellPad(13)
                    .round(0.0f);
        }

        // 请求鸽子轨迹数据
        requestTrajectory();
    }

    /**
     * 请求鸽子轨迹数据 获取鸽子当前位置
     */
    private void requestTrajectory() {
        // The loading indicator is hidden in both callbacks below.
        showLoading();

        TrajectoryRequestParam param = new TrajectoryRequestParam();
        param.setIds(id);
        param.setDate(date);

        TrajectoryRequestObject object = new TrajectoryRequestObject();
        object.setParam(param);

        httpTool.post(object, "http://203.0.113.10/souge_interface//eqApi/getEqGPS", new HttpTool.HttpCallBack<TrajectoryResponseObject>() {
            @Override
            public void onSuccess(TrajectoryResponseObject object) {
                hideLoading();
                // Only the first list entry is used. An empty or null list shows a toast and
                // leaves endLatitude and endLongitude at 0, which keeps navigation blocked.
                if (object.getData().getList() != null && object.getData().getList().size() > 0) {
                    endLatitude = object.getData().getList().get(0).getLat();
                    endLongitude = object.getData().getList().get(0).getLon();

                    // 设置鸽子图标
                    LatLng latLng = new LatLng(endLatitude, endLongitude);
                    // 起点已解析过，终点在此解析
                    if (type == 1) {
                        // When type is still 0, this lookup is skipped, and
                        // onGetReverseGeoCodeResult sends it later using the coordinates set just
                        // above.
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(latLng)
                                .newVersion(0)
                                .radius(500));
                    }
                    // The pigeon marker uses its own icon, so it stays distinct from the user's
                    // marker added in onReceiveLocation.
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_loca_gezi);
                    MarkerOptions options = new MarkerOptions()
                            .position(latLng)
                            .icon(bitmap);

                    baiduMap.addOverlay(options);

                    // A state of "3" is the only value that opens the lost-pigeon dialog; any
                    // other state just leaves the marker on the map.
                    if (object.getData().getList().get(0).getState().equals("3")) {
                        // 判断是否飞丢
                        showDialog();
                    }

                } else {
                    showToast("获取位置失败,请返回重试~");
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.refresh_location, R.id.layout_switch, R.id.start_navigation})
    public void onViewClicked(View view) {
        // Branches on the id of the view passed in by the binder.
        switch (view.getId()) {
            case R.id.layout_switch:        // 開關
                // Example: starting from "0", the first tap sets "1" and shows switch_on, and a
                // second tap returns to "0" and switch_off.
                if (isSwitch.equals("0")) {
                    isSwitch = "1";
                    imageSwitch.setImageResource(R.drawable.switch_on);
                } else {
                    isSwitch = "0";
                    imageSwitch.setImageResource(R.drawable.switch_off);
                }
                break;
            case R.id.start_navigation:     // 开始导航
                goToMap();
                break;
        }
    }

    /**
     * 提示框 提醒飞丢
     */
    private void showDialog() {
        // Both outside touches and the back key are disabled, so only the two buttons below can
        // close the dialog.
        Dialog dialog = new Dialog(this, R.style.Teldialog);
        dialog.setContentView(R.layout.dialog_pigeon_out);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        ((TextView) dialog.findViewById(R.id.tv_title)).setText("系统检测到该羽信鸽已偏航，是否开启手动定位，节省电量，方便找回");

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            showToast("已开启手动定位");
        });
    }

    /**
     * 开始导航
     */
    private void goToMap() {
        // Any sheet still showing is closed at once before the new one opens.
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }

        // The cancel button gets no listener, so onClick only ever sees the three map-app buttons.
        PromptButton dia_one = new PromptButton("取消", null);
        dia_one.setTextColor(Color.parseColor("#2AC2AC"));

        // These labels are compared with item.getText() in onClick, so any change to the text must be
        // made in both places.
        promptDialog.showAlertSheet("", true, dia_one,
                new PromptButton("腾讯地图", this),
                new PromptButton("高德地图", this),
                new PromptButton("百度地图", this));
    }

    @Override
    public void onClick(PromptButton item) {
        // 判断开头地址和目的地经纬度是否获取到
        if (myLatitude != 0 && myLongitude != 0 && endLatitude != 0 && endLongitude != 0) {

            // The button text picks the app. Baidu Maps receives only the two addresses, while the
            // other two apps also get converted coordinates.
            if ("百度地图".equals(item.getText())) {
                // Each branch checks for the app's package before launching it, and shows a toast
                // instead when it is not installed.
                if (!MapNaviUtils.isInstallByRead("com.baidu.BaiduMap")) {
                    showToast("暂未安装百度地图");
                } else {
                    MapNaviUtils.openBaiDuMap(this, startAddress, endAddress);
                }
            } else if ("高德地图".equals(item.getText())) {
                if (!MapNaviUtils.isInstallByRead("com.autonavi.minimap")) {
                    showToast("暂未安装高德地图");
                } else {
                    // 百度转高德
                    double[] myGaoDe = MapNaviUtils.bdToGaoDe(myLatitude, myLongitude);
                    // Each converted array is passed with index 1 before index 0, in the reverse
                    // of the returned order.
                    double[] endGaoDe = MapNaviUtils.bdToGaoDe(endLatitude, endLongitude);

                    MapNaviUtils.openGaoDeMap(this, myGaoDe[1], myGaoDe[0], startAddress,
                            endGaoDe[1], endGaoDe[0], endAddress);
                }
            } else if ("腾讯地图".equals(item.getText())) {
                // 百度转腾讯
                String startuao = MapNaviUtils.baiduToTencent(myLatitude, myLongitude);
                // Both Tencent coordinates are converted before the install check, so they are
                // computed even when only the toast follows.
                String enduao = MapNaviUtils.baiduToTencent(endLatitude, endLongitude);

                if (!MapNaviUtils.isInstallByRead("com.tencent.map")) {
                    showToast("暂未安装腾讯地图");
                } else {
                    MapNaviUtils.openTencentMap(this, startAddress, startuao, endAddress, enduao);
                }
            }
        } else {
            showToast("获取出发地目的地失败，请稍后再试");
        }
    }

    /**
     * Prepares the map layer and the location client. It must run before client.start() so that
     * the first fix finds the listener registered.
     */
    private void initLocation() {
        // 地图初始化
        baiduMap = mapView.getMap();
        mapView.setClickable(true);

        // Enables the my-location layer that setMyLocationData fills in onReceiveLocation.
        baiduMap.setMyLocationEnabled(true);  //开启我的地理位置

        // 定位图层：普通模式，不显示方向指针，默认图标
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                false,
                null));

        // 地图比例尺
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));

        // 实例化 百度地图 定位 类
        client = new LocationClient(getApplicationContext());

        // Options request high-accuracy mixed positioning with GPS, bd09ll coordinates, address,
        // description and POI data, and no simulated GPS.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式，高精度（混合定位）
        option.setCoorType("bd09ll");          //转换经纬度类型
        // A fix would repeat every 1000 ms, but onReceiveLocation stops the client after the first
        // one.
        option.setScanSpan(1000);               //扫描的频率 ms
        option.setIsNeedAddress(true);          //设置是否需要获取地址
        option.setOpenGps(true);                 //设置打开gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true); //位置描述信息
        option.setIsNeedLocationPoiList(true);  //是否需要获取POI列表
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        client.setLocOption(option);           //设置 百度地图定位 的一些参数

        // Registering this activity routes each fix to onReceiveLocation.
        client.registerLocationListener(this);  //注册监听的代码
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The coordinates arrive in bd09ll, as set in initLocation, which is the form the
        // MapNaviUtils conversions take.
        myLatitude = bdLocation.getLatitude();
        myLongitude = bdLocation.getLongitude();

        client.stop();// 只取一次定位，取到后停止定位服务
        //设置缩放级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newLatLngZoom(
                        new LatLng(myLatitude, myLongitude),
                        17);

        // Centres on the fix at zoom 17, closer than the 15 set in initLocation.
        baiduMap.animateMapStatus(mapStatusUpdate);//改变地图状态

        MyLocationData data = new MyLocationData.Builder()
                .latitude(myLatitude)
                .longitude(myLongitude)
                .build();

        // Feeds the my-location layer; a separate marker with the user's own icon is added below
        // as well.
        baiduMap.setMyLocationData(data);

        // 设置起点 图标
        LatLng latLng = new LatLng(myLatitude, myLongitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_loca_mine);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        // 起点解析 逆概析码
        type = 0;
        // type was just set to 0, so this lookup's result is stored as startAddress, and it then
        // sends the end lookup if the pigeon position is already known. Results are sought within
        // a 500 m radius.
        LatLng ptHKXH = new LatLng(myLatitude, myLongitude);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ptHKXH)
                .newVersion(0)
                .radius(500));

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Only reverse lookups are sent in this class, so this callback can do no more than report
        // a failure.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未能找到结果");
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // The end lookup is sent only after the start result arrives, so the two never
            // overlap; while the trajectory has not answered, its answer sends it instead. A
            // failed start lookup leaves type at 0 and no end lookup is made.
            if (type == 0) {
                // 终点解析
                if (endLatitude != 0 && endLongitude != 0) {
                    // Zero coordinates mean the position reply has not arrived yet;
                    // requestTrajectory then sends this lookup itself, because type is already 1
                    // by then.
                    LatLng ptHKXH = new LatLng(endLatitude, endLongitude);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(ptHKXH)
                            .newVersion(0)
                            .radius(500));
                }
                startAddress = result.getAddress();  //获取反向地理编码结果
                // From here on, every successful result is stored as endAddress.
                type = 1;
            } else if (type == 1) {
                // A later success overwrites endAddress, with type left at 1.
                endAddress = result.getAddress();
            }
        } else {
            // On failure the matching address field keeps its previous value, which is null if no
            // lookup has succeeded.
            showToast("抱歉，未能找到结果");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle: resume, pause and destroy are forwarded from
        // the matching callbacks.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the GeoCoder, the location client and the map before the base teardown.
        mSearch.destroy();
        // The listener is removed before the client is stopped, so no fix is delivered during
        // teardown.
        client.unRegisterLocationListener(this);
        client.stop();
        mapView.onDestroy();
        super.onDestroy();
    }
}
