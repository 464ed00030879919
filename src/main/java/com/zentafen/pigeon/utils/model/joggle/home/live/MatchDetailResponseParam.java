package com.zentafen.pigeon.utils.model.joggle.home.live;

import java.util.List;

public class MatchDetailResponseParam {
    private MatchBean match;
    private List<RecordBean> record;
    private int total;

    public MatchBean getMatch() {
        return match;
    }

    public void setMatch(MatchBean match) {
        this.match = match;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class MatchBean {
        private String id;
        private String matchName;
        private String endAddress;
        private String startTime;
        private int num;
        private double schedule;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getSchedule() {
            return schedule;
        }

        public void setSchedule(double schedule) {
            this.schedule = schedule;
        }
    }

    public static class RecordBean {
        private double distance;
        private String masterName;
        private double newestLat;
        private double newestLon;
        private String eqId;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public double getNewestLat() {
            return newestLat;
        }

        public void setNewestLat(double newestLat) {
            this.newestLat = newestLat;
        }

        public double getNewestLon() {
            return newestLon;
        }

        public void setNewestLon(double newestLon) {
            this.newestLon = newestLon;
        }

        public String getEqId() {
            return eqId;
        }

        public void setEqId(String eqId) {
            this.eqId = eqId;
        }
    }
}
