/*
 * Read-only detail of one match: a MatchBean header, a list of RecordBean rows, and a total kept
 * apart from that list's size.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

import java.util.List;

public class MatchDetailResponseParam {
    private MatchBean match;
    private List<RecordBean> record;
    private int total;

    public MatchBean getMatch() {
        return match;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public int getTotal() {
        return total;
    }

    public static class MatchBean {
        private String id;
        private String matchName;
        private String endAddress;
        /**
         * startTime stays a raw string; any date parsing happens outside this class.
         */
        private String startTime;
        private int num;
        /**
         * num is an int while schedule is a double, so schedule can hold fractional values.
         */
        private double schedule;

        public String getId() {
            return id;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getNum() {
            return num;
        }

        public double getSchedule() {
            return schedule;
        }
    }

    public static class RecordBean {
        private double distance;
        private String masterName;
        /**
         * The latest point is split into two doubles, newestLat and newestLon, and no coordinate
         * system is recorded with them.
         */
        private double newestLat;
        private double newestLon;
        /**
         * eqId is a plain string id; no reference to any other object is kept.
         */
        private String eqId;

        public double getDistance() {
            return distance;
        }

        public String getMasterName() {
            return masterName;
        }

        public double getNewestLat() {
            return newestLat;
        }

        public double getNewestLon() {
            return newestLon;
        }

        public String getEqId() {
            return eqId;
        }
    }
}
