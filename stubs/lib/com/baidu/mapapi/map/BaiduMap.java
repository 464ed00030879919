// Stand-in for the Baidu Map SDK's BaiduMap: the state of a MapView (centre/zoom, overlays,
// info window, "my location" layer) and its listeners. Animated status changes report
// start/change/finish to the status listener on the main thread; a plain setMapStatus does not.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * BaiduMap holds the map state that MapView reads through the package-level getters. MapView
 * passes touches back through gestureStart, gestureMove, gestureEnd and tap. Screen points and map
 * points are converted by Web Mercator around the current centre, with a world size of 256 dp
 * times 2^zoom.
 */
public class BaiduMap {
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData locationData;
    private InfoWindow infoWindow;
    private OnMapClickListener onMapClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        redraw();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        redraw();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        relayout();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        relayout();
        final MapStatus s = status;
        final OnMapStatusChangeListener l = onMapStatusChangeListener;
        if (l != null) {
            handler.post(() -> {
                l.onMapStatusChangeStart(s);
                l.onMapStatusChangeStart(s, REASON_DEVELOPER_ANIMATION);
                l.onMapStatusChange(s);
                l.onMapStatusChangeFinish(s);
            });
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        redraw();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.addView(window.view, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    // ---- used by MapView ----

    List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    MyLocationData getLocationData() {
        return locationData;
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    void redraw() {
        mapView.postInvalidate();
    }

    private void relayout() {
        mapView.requestLayout();
        mapView.invalidate();
    }

    void gestureStart() {
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(status);
            onMapStatusChangeListener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
    }

    void gestureMove(float dx, float dy) {
        // Panning keeps the zoom. dx and dy are how far the finger moved, so the new centre is the
        // map point that sat that far back from the view centre.
        LatLng target = fromScreen(mapView.getWidth() / 2f - dx, mapView.getHeight() / 2f - dy);
        status = new MapStatus(target, status.zoom);
        relayout();
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChange(status);
        }
    }

    void gestureEnd() {
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    void tap(float x, float y) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** Web-Mercator world size in pixels at the current zoom. */
    private double worldSize() {
        return 256 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, status.zoom);
    }

    private static double worldX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double worldY(LatLng p) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    float[] toScreen(LatLng p) {
        double size = worldSize();
        return new float[]{
                (float) ((worldX(p) - worldX(status.target)) * size + mapView.getWidth() / 2.0),
                (float) ((worldY(p) - worldY(status.target)) * size + mapView.getHeight() / 2.0)};
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double wx = worldX(status.target) + (x - mapView.getWidth() / 2.0) / size;
        double wy = worldY(status.target) + (y - mapView.getHeight() / 2.0) / size;
        double lat = 90 - Math.toDegrees(2 * Math.atan(Math.exp((wy - 0.5) * 2 * Math.PI)));
        return new LatLng(lat, wx * 360 - 180);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
