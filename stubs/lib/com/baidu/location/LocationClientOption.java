// Stand-in for the Baidu Location SDK's LocationClientOption. LocationClient uses the scan span,
// the GPS switch and the need-address switch; the other settings have no effect here.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean openGps;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    /** Fixes are passed on in the coordinates Android reports. */
    public void setCoorType(String coorType) {
    }

    /** Below 1000 ms: one fix; otherwise a fix whenever Android reports one, until stop(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
