/*
 * Read-only view of a detail answer: one summary bean, a list of per-entry rows and a total. Apart
 * from ListBean.select, every field has only a getter, so values can be filled only by reflection;
 * unfilled numbers read 0 and objects null.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import java.util.List;

public class FlyDetailResponseParam {
    /**
     * xunfei is null when the answer carries no summary, so code reading its numbers must check it
     * first.
     */
    private XunfeiBean xunfei;
    private List<ListBean> list;
    /**
     * This total is separate from xunfei.total and from the list size; nothing here keeps the
     * three in step.
     */
    private int total;

    public XunfeiBean getXunfei() {
        return xunfei;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class XunfeiBean {
        private double distance;
        private int total;
        private int backNum;
        /**
         * avgDistance is a double here but a String in ListBean, so comparing the two needs
         * parsing first.
         */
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

        public int getTotal() {
            return total;
        }

        public int getBackNum() {
            return backNum;
        }

        public double getAvgDistance() {
            return avgDistance;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindPower() {
            return windPower;
        }

        public String getWeather() {
            return weather;
        }

        public String getZuikuai() {
            return zuikuai;
        }

        public String getZuiyou() {
            return zuiyou;
        }

        public String getCreatedate() {
            return createdate;
        }
    }

    public static class ListBean {
        private String eqId;
        private String footRing;
        private String avgDistance;
        private double distance;
        private String endTime;
        /**
         * select is the only field with a setter: local state, false by default, that callers may
         * flip without touching the other values.
         */
        private boolean select;

        public String getEqId() {
            return eqId;
        }

        public String getFootRing() {
            return footRing;
        }

        public String getAvgDistance() {
            return avgDistance;
        }

        public double getDistance() {
            return distance;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
