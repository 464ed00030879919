/*
 * Read-only page of match rows with a total, stored apart from the list size.
 */
package com.zentafen.pigeon.utils.model.joggle.home.live;

import java.util.List;

public class HomeLiveResponseParam {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Each row carries only an id and matchName, both strings.
     */
    public static class ListBean {
        private String id;
        private String matchName;

        public String getId() {
            return id;
        }

        public String getMatchName() {
            return matchName;
        }
    }
}
