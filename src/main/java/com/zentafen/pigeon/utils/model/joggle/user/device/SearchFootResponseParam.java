/*
 * Same page shape as the bind list, but each item also carries masterName; total is a separate int
 * that nothing here ties to the list size, and it reads 0 when unfilled.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import java.util.List;

public class SearchFootResponseParam {
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private String footRing;
        private String masterName;

        public String getFootRing() {
            return footRing;
        }

        public String getMasterName() {
            return masterName;
        }
    }
}
