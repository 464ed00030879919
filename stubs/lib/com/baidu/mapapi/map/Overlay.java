// Stand-in for the Baidu Map SDK's Overlay: something drawn on the map, ordered by z-index.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    private int zIndex;

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        redraw();
    }

    void redraw() {
        if (map != null) {
            map.redraw();
        }
    }
}
