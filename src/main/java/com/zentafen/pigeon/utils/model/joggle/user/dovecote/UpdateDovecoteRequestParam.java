package com.zentafen.pigeon.utils.model.joggle.user.dovecote;

public class UpdateDovecoteRequestParam {
    private String lat;
    private String lon;
    private String loftAddrss;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLoftAddrss() {
        return loftAddrss;
    }

    public void setLoftAddrss(String loftAddrss) {
        this.loftAddrss = loftAddrss;
    }
}
