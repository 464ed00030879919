/*
 * Read-only page of search rows plus a total, stored apart from the list size.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

import java.util.List;

public class SearchPigeonResponseParam {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Each row has state and masterName strings and distance and schedule doubles; none of them
     * has a setter.
     */
    public static class ListBean {
        private String state;
        private double distance;
        private double schedule;
        private String masterName;

        public String getState() {
            return state;
        }

        public double getDistance() {
            return distance;
        }

        public double getSchedule() {
            return schedule;
        }

        public String getMasterName() {
            return masterName;
        }
    }
}
