/*
 * Read-only page of equipment rows plus a total count, stored apart from the list size.
 */
package com.zentafen.pigeon.utils.model.joggle.equipment;

import java.util.List;

public class EquipmentListResponseParam {
    /**
     * getList returns the stored list itself, so edits made through it change this object.
     */
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private String id;
        private String footRing;
        private String state;
        private int bat;
        /**
         * select is the one field with a setter; it starts false and only setSelect changes it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getFootRing() {
            return footRing;
        }

        public String getState() {
            return state;
        }

        public int getBat() {
            return bat;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
