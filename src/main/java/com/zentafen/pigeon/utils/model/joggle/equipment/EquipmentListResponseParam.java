package com.zentafen.pigeon.utils.model.joggle.equipment;

import java.util.List;

public class EquipmentListResponseParam {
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
        private String id;
        private String footRing;
        private String state;
        private int bat;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFootRing() {
            return footRing;
        }

        public void setFootRing(String footRing) {
            this.footRing = footRing;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getBat() {
            return bat;
        }

        public void setBat(int bat) {
            this.bat = bat;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
