package com.zentafen.pigeon.utils.model.joggle.user.device;

import java.util.List;

public class SearchFootResponseParam {
    private List<ListBean> list;
    private int total;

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

    public static class ListBean {
        private String footRing;
        private String masterName;

        public String getFootRing() {
            return footRing;
        }

        public void setFootRing(String footRing) {
            this.footRing = footRing;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }
    }
}
