// Stand-in for the Baidu Map SDK's MapView: a plain FrameLayout that draws its BaiduMap's
// polylines, markers and "my location" on a blank background (Web-Mercator projection around the
// map centre), hosts the info window view, pans on drag and reports taps as map clicks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // A flat colour fills the view because this stub loads no map tiles; the real MapView
        // draws the base map underneath its overlays.
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xF0));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** Nothing runs between frames here, so there is nothing to pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Releases the map: its overlays and the info window go. */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (window != null && window.view.getParent() == this) {
            float[] p = map.toScreen(window.position);
            View v = window.view;
            int l = (int) (p[0] - v.getMeasuredWidth() / 2f);
            int t = (int) (p[1] - window.yOffset - v.getMeasuredHeight());
            v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Overlay> overlays = map.getOverlays();
        Collections.sort(overlays, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
        for (Overlay o : overlays) {
            if (o instanceof Polyline) {
                drawPolyline(canvas, (Polyline) o);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                drawIcon(canvas, m.getIcon(), m.getPosition(), m.anchorX, m.anchorY, m.getRotate());
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            LatLng here = new LatLng(data.latitude, data.longitude);
            MyLocationConfiguration conf = map.getMyLocationConfiguration();
            if (conf != null && conf.customMarker != null) {
                drawIcon(canvas, conf.customMarker, here, 0.5f, 0.5f, 0);
            } else {
                float[] p = map.toScreen(here);
                float r = 6 * getResources().getDisplayMetrics().density;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p[0], p[1], r * 1.4f, paint);
                paint.setColor(Color.rgb(0x2B, 0x85, 0xE4));
                canvas.drawCircle(p[0], p[1], r, paint);
            }
        }
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        Path path = new Path();
        List<LatLng> points = line.getPoints();
        for (int i = 0; i < points.size(); i++) {
            float[] p = map.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.getWidth());
        paint.setColor(line.getColor());
        canvas.drawPath(path, paint);
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, LatLng at, float ax, float ay, float rotate) {
        Bitmap bmp = icon.getBitmap();
        if (bmp == null || at == null) {
            return;
        }
        float[] p = map.toScreen(at);
        canvas.save();
        canvas.translate(p[0], p[1]);
        canvas.rotate(-rotate);
        canvas.drawBitmap(bmp, -ax * bmp.getWidth(), -ay * bmp.getHeight(), null);
        canvas.restore();
    }

    /**
     * Only a one-finger drag (pan) and a still touch (tap) are handled here, while the real
     * MapView also zooms on pinch and double tap and rotates on a two-finger twist.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    map.gestureStart();
                }
                if (dragging) {
                    map.gestureMove(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.gestureEnd();
                } else {
                    performClick();
                    map.tap(x, y);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.gestureEnd();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
