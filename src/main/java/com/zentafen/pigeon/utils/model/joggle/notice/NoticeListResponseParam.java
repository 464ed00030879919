/*
 * Read-only page of notice rows plus a total, stored apart from the list size.
 */
package com.zentafen.pigeon.utils.model.joggle.notice;

import java.util.List;

public class NoticeListResponseParam {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Each row holds id, memo and createdate as strings; the date is not parsed here.
     */
    public static class ListBean {
        private String id;
        private String memo;
        private String createdate;

        public String getId() {
            return id;
        }

        public String getMemo() {
            return memo;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
