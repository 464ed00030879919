/*
 * Fetches GPS tracks for the given ids and date, then draws them on a Baidu map between a start
 * marker and an end marker, and can animate a marker along each track. requestTrajectory fills the
 * start and end coordinates and flyList, which holds one list of points per track, and then
 * initMap draws everything. The play view stays unclickable until that data is in, because
 * onViewClicked walks flyList. For each animated track, moveLooper starts a thread that steps a
 * marker along the segments by latitude and posts each position and rotation change to the main
 * thread through mHandler. The geometry helpers treat longitude as x and latitude as y.
 */
package com.zentafen.pigeon.ui.activity.user.fly;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.joggle.user.fly.TrajectoryRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.TrajectoryRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.fly.TrajectoryResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.fly.TrajectoryResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 放飞详情，赛鸽飞行轨迹(地图)显示
 */
public class TrajectoryActivity extends BaseActivity {
    @Bind(R.id.play_location)
    TextView playLocation;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Step length in degrees that the moving marker advances along a segment every TIME_INTERVAL
     * milliseconds.
     */
    private final static double DISTANCE = 0.0009;// 间距
    private Handler mHandler = new Handler();
    private final static int TIME_INTERVAL = 80;// 动画时间间隔
    OverlayOptions markerOptions;
    /**
     * Holds the most recently added polyline: each drawPolyLine call replaces it, and
     * getAngle(int) reads its points.
     */
    private Polyline mPolyline;
    private String date;
    private String ids;
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    private List<TrajectoryResponseParam.ListBean> infoList;
    private int fragment;//为0时显示播放按钮
    private List<List<LatLng>> flyList;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // date is read from the "fromWhere" extra and sent as the request date.
        date = extras.getString("fromWhere");
        ids = extras.getString("ids");
        fragment = extras.getInt("fragment");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_trajetory;
    }

    @Override
    protected void initViewsAndEvents() {
        mapView = (MapView) findViewById(R.id.map_view);
        // Disabled until requestTrajectory succeeds, because onViewClicked iterates flyList, which
        // is still null before then.
        playLocation.setClickable(false);
        if (fragment == 0) {
            playLocation.setVisibility(View.VISIBLE);
        } else {
            playLocation.setVisibility(View.GONE);
        }
        requestTrajectory();
    }

    private void requestTrajectory() {
        showLoading();
        TrajectoryRequestParam param = new TrajectoryRequestParam();
        param.setIds(ids);
        param.setDate(date);
        TrajectoryRequestObject object = new TrajectoryRequestObject();
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/app_interface//eqApi/getEqGPS", new HttpTool.HttpCallBack<TrajectoryResponseObject>() {
            @Override
            public void onSuccess(TrajectoryResponseObject responseObject) {
                hideLoading();
                // An empty track list leaves flyList empty, and the map then shows only the start
                // marker, the end marker and the straight line between them.
                infoList = new ArrayList<>();
                startLatitude = responseObject.getData().getStartLat();
                startLongitude = responseObject.getData().getStartLon();
                endLatitude = responseObject.getData().getEndLat();
                endLongitude = responseObject.getData().getEndLon();

                if (responseObject.getData().getList() != null && responseObject.getData().getList().size() > 0) {
                    infoList.addAll(responseObject.getData().getList());
                }
                flyList = new ArrayList<>();
                // Each server track becomes one list of LatLng in the same order, built from lat
                // as latitude and lon as longitude.
                for (int i = 0; i < infoList.size(); i++) {
                    List<TrajectoryResponseParam.ListBean.GpsListBean> gpsList = new ArrayList<>();
                    gpsList.addAll(infoList.get(i).getGpsList());
                    List<LatLng> flyPoints = new ArrayList<LatLng>();
                    for (int p = 0; p < gpsList.size(); p++) {
                        flyPoints.add(new LatLng(gpsList.get(p).getLat(), gpsList.get(p).getLon()));
                        Log.e("codes", "codes===" + flyPoints.toString());
                    }
                    flyList.add(flyPoints);
                    Log.e("codes", "flyList===" + flyList.toString());
                }
                playLocation.setClickable(true);
                initMap();
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    private void initMap() {
        // Removes overlays from any earlier draw, centres on the start at zoom 17 and reports the
        // start as the current location before adding the markers and lines.
        baiduMap = mapView.getMap();
        //不显示放大缩小+-符号
        mapView.showZoomControls(false);
        // 清空地图
        baiduMap.clear();
        // 定义地图状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(startLatitude, startLongitude), 17);
        // 移动地图中心点
        baiduMap.animateMapStatus(mMapStatusUpdate);

        MyLocationData locData = new MyLocationData.Builder()
                .latitude(startLatitude).longitude(startLongitude)
                .build();
        baiduMap.setMyLocationData(locData);

        //起点标注
        LatLng ll1 = new LatLng(startLatitude, startLongitude);
        BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_loca_qidian);
        OverlayOptions option1 = new MarkerOptions().position(ll1).icon(bitmap1);
        baiduMap.addOverlay(option1);

        //终点标注
        LatLng ll2 = new LatLng(endLatitude, endLongitude);
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_loca_zhongdian);
        OverlayOptions option2 = new MarkerOptions().position(ll2).icon(bitmap2);
        baiduMap.addOverlay(option2);

        // 直线路线点
        List<LatLng> latLngs = new ArrayList<LatLng>();
        latLngs.add(new LatLng(startLatitude, startLongitude));
        latLngs.add(new LatLng(endLatitude, endLongitude));
        //设置overlay属性
        OverlayOptions options = new PolylineOptions().width(10).color(0xAAFF0000).points(latLngs);
        mPolyline = (Polyline) baiduMap.addOverlay(options);
        //控制覆盖物在地图中的位置
        mPolyline.setZIndex(3);

        //画出每段轨迹
        for (int i = 0; i < flyList.size(); i++) {
            // Mode 0 draws each track as a static line; a track with fewer than two points only
            // shows a toast.
            drawPolyLine(flyList.get(i), 0);
        }
    }

    @OnClick(R.id.play_location)
    public void onViewClicked() {
        playLocation.setClickable(false);
        //要动的，只能点一次
        for (int i = 0; i < flyList.size(); i++) {
            // Mode 1 draws each track again as a new polyline in a new random colour on top of the
            // static one, and starts one moving marker and thread per track.
            drawPolyLine(flyList.get(i), 1);
        }
    }

    /**
     * Replays the track from its first point over and over on a new thread until the activity is
     * destroyed, and needs at least two points, which drawPolyLine checks. For each segment it
     * fixes the latitude step and direction, then walks latitude toward the end point and derives
     * longitude from the line equation.
     */
    public void moveLooper(final List<LatLng> polylines, final Marker mMoveMarker) {
        //一上来就是一个子线程~~~
        new Thread() {
            @Override
            public void run() {
                // isDestroyed is also checked in the inner loop, so the thread stops within one
                // step once the activity is destroyed.
                while (!isDestroyed()) {// 界面销毁后停止移动
                    for (int i = 0; i < polylines.size() - 1; i++) {
                        final LatLng startPoint = polylines.get(i);
                        final LatLng endPoint = polylines.get(i + 1);
                        Log.e("--", startPoint.latitude + "/" + startPoint.longitude);
                        // 设置标注
                        mMoveMarker.setPosition(startPoint);
                        // 转换方向
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mapView) {
                                    mMoveMarker.setRotate((float) getAngle(startPoint, endPoint));
                                }
                            }
                        });

                        //获取斜率
                        double slope = getSlope(startPoint, endPoint);

                        // True when moving south: moveDistance is then positive, j -= moveDistance
                        // lowers the latitude, and the loop runs while j is above the end
                        // latitude; otherwise it runs while j is at or below it. A due-north
                        // segment from 30.0000 to 30.0027 has step -0.0009, so j takes about
                        // 30.0000, 30.0009, 30.0018 and 30.0027, 80 ms apart, with floating-point
                        // rounding deciding whether the last one runs.
                        boolean isYAdd = startPoint.latitude > endPoint.latitude ? true : false;

                        // 截距
                        double intercept = getInterception(slope, startPoint);

                        //移动的距离
                        double moveDistance = isYAdd ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);

                        //从起点的纬度开始逐步移动
                        for (double j = startPoint.latitude; !isDestroyed() && !((j > endPoint.latitude) ^ isYAdd); j -= moveDistance) {
                            LatLng latLng = null;
                            // Same longitude: only latitude changes, so longitude stays at the
                            // start value.
                            if (slope == Double.MAX_VALUE) {
                                latLng = new LatLng(j, startPoint.longitude);
                            } else if (slope == 0) {// 同纬度：一步移到终点
                                latLng = endPoint;
                            } else {
                                //x=(y-b)/k
                                latLng = new LatLng(j, (j - intercept) / slope);
                            }
                            final LatLng finalLatLng1 = latLng;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != mapView) {
                                        // 更新overlay
                                        mMoveMarker.setPosition(finalLatLng1);
                                    }
                                }
                            });
                            try {
                                Thread.sleep(TIME_INTERVAL);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }.start();

    }


    /**
     * 获取截距
     */
    private double getInterception(double slope, LatLng point1) {
        // Intercept b of y = kx + b with latitude as y and longitude as x; slope 2 through
        // latitude 30, longitude 10 gives 30 - 20 = 10.
        double interception;
        interception = point1.latitude - slope * point1.longitude;
        return interception;
    }


    // 当斜率存在时，返回按指定步长移动的变化的x值
    private double getXMoveDistance(double slope) {
        // moveLooper uses the result as its latitude step: the y part of a move of length DISTANCE
        // along a line of slope k, which is DISTANCE·|k|/√(1+k²). For k = 1 this is about 0.00064,
        // and vertical or horizontal lines use the full DISTANCE.
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * 设置折线
     */
    private void drawPolyLine(List<LatLng> points, int shengcheng) {
        //如果点少于两个，提示不能加载~
        if (null == points || points.size() < 2) {
            // Covers null, empty and single-point tracks; nothing is drawn for them.
            showToast("获取地点失败,请返回重试~");
            return;
        }

        //随机颜色
        Random rand = new Random();
        // Each call picks a fresh opaque random colour, so redrawing a track on play gives it a
        // different colour.
        int r = rand.nextInt(256);
        int g = rand.nextInt(256);
        int b = rand.nextInt(256);
        int color = Color.argb(0xFF, r, g, b);
        //绘制整条轨迹折线
        OverlayOptions mOverlayOptions = new PolylineOptions().points(points).width(10).color(color);
        mPolyline = (Polyline) baiduMap.addOverlay(mOverlayOptions);

        //需要时让标注沿轨迹移动
        if (shengcheng == 1) {
            //从几种图标中随机选一个
            int index = rand.nextInt(3);
            int[] resIds = new int[]{R.drawable.ic_loca_gezi, R.drawable.ic_loca_pianyi, R.drawable.ic_loca_lixian};
            BitmapDescriptor mIconDescriptor = BitmapDescriptorFactory.fromResource(resIds[index]);
            // A flat marker anchored at its centre, placed on the first point and turned toward
            // the second; getAngle(0) reads mPolyline, which was just set to this track.
            markerOptions = new MarkerOptions().flat(true).anchor(0.5f, 0.5f).icon(mIconDescriptor)
                    .position(points.get(0))
                    .rotate((float) getAngle(0));
            Marker mMoveMarker = (Marker) baiduMap.addOverlay(markerOptions);
            moveLooper(points, mMoveMarker);
        }
    }

    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(int startIndex) {
        // startIndex + 1 must be a valid index into the polyline's points, and drawPolyLine
        // guarantees two points for index 0.
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * 根据两点算取图标转的角度
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        //获取斜率
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            // Vertical segment: 0 when heading north, 180 when heading south.
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        // With slope 1 heading north-east, atan gives 45 degrees and the result is 45 + 0 - 90 =
        // -45. With slope 1 heading south-west, the latitude change is negative, so 180 is added
        // and the result is 135.
        float deltAngle = 0;
        //判断如果终点经度小于起点经度
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        //获取反正切值
        double radio = Math.atan(slope);
        //计算角度
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * 算取斜率
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Equal longitudes mean a vertical line, marked by Double.MAX_VALUE, which callers compare
        // against exactly.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        //这里我的理解是，经度方向就是x轴
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed, paused and destroyed along with the activity so it follows the
        // activity's lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

}
