// Stand-in for the Baidu Map SDK's Marker: an icon at a map point (may be moved from any thread).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private volatile LatLng position;
    private volatile float rotate;
    private final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY, float rotate) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.rotate = rotate;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw();
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        redraw();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
