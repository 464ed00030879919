package com.zentafen.pigeon.utils.model.joggle.user.fly;

import java.util.List;

public class FlyDetailResponseParam {
    private XunfeiBean xunfei;
    private List<ListBean> list;
    private int total;

    public XunfeiBean getXunfei() {
        return xunfei;
    }

    public void setXunfei(XunfeiBean xunfei) {
        this.xunfei = xunfei;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class XunfeiBean {
        private double distance;
        private int total;
        private int backNum;
        private double avgDistance;
        private String humidity;
        private String windDirection;
        private String windPower;
        private String weather;
        private String zuikuai;
        private String zuiyou;
        private String createdate;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getBackNum() {
            return backNum;
        }

        public void setBackNum(int backNum) {
            this.backNum = backNum;
        }

        public double getAvgDistance() {
            return avgDistance;
        }

        public void setAvgDistance(double avgDistance) {
            this.avgDistance = avgDistance;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public String getWindPower() {
            return windPower;
        }

        public void setWindPower(String windPower) {
            this.windPower = windPower;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getZuikuai() {
            return zuikuai;
        }

        public void setZuikuai(String zuikuai) {
            this.zuikuai = zuikuai;
        }

        public String getZuiyou() {
            return zuiyou;
        }

        public void setZuiyou(String zuiyou) {
            this.zuiyou = zuiyou;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }
    }

    public static class ListBean {
        private String eqId;
        private String footRing;
        private String avgDistance;
        private double distance;
        private String endTime;
        private boolean select;

        public String getEqId() {
            return eqId;
        }

        public void setEqId(String eqId) {
            this.eqId = eqId;
        }

        public String getFootRing() {
            return footRing;
        }

        public void setFootRing(String footRing) {
            this.footRing = footRing;
        }

        public String getAvgDistance() {
            return avgDistance;
        }

        public void setAvgDistance(String avgDistance) {
            this.avgDistance = avgDistance;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
