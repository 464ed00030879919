/*
 * Read-only track answer: start and end coordinates as doubles, then a list of points, each with
 * its own coordinate, a state string and a nested list of further coordinates. Unfilled doubles
 * read 0.0, which is also a valid coordinate, so a missing value cannot be told from a real zero.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import java.util.List;

public class TrajectoryResponseParam {
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    private List<ListBean> list;

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private double lat;
        private double lon;
        private String state;
        private List<GpsListBean> gpsList;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getState() {
            return state;
        }

        public List<GpsListBean> getGpsList() {
            return gpsList;
        }

        /**
         * GpsListBean holds only a coordinate pair, with no state of its own.
         */
        public static class GpsListBean {
            private double lat;
            private double lon;

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }
        }
    }
}
