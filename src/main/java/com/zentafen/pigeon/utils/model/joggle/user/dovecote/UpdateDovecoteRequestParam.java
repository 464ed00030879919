/*
 * Holds lat, lon and loftAddrss; the coordinates are kept as strings, so no numeric range or
 * format is checked here.
 */
package com.zentafen.pigeon.utils.model.joggle.user.dovecote;

public class UpdateDovecoteRequestParam {
    private String lat;
    private String lon;
    private String loftAddrss;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLoftAddrss(String loftAddrss) {
        this.loftAddrss = loftAddrss;
    }
}
