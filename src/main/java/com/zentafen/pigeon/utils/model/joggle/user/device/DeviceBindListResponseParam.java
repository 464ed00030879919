package com.zentafen.pigeon.utils.model.joggle.user.device;

import java.util.List;

public class DeviceBindListResponseParam {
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

        public String getFootRing() {
            return footRing;
        }

        public void setFootRing(String footRing) {
            this.footRing = footRing;
        }
    }
}
