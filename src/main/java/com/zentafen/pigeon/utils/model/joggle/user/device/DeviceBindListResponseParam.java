/*
 * One page of bound entries whose items expose only footRing; total is its own int, not tied to
 * the list size here, and reads 0 if unfilled.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import java.util.List;

public class DeviceBindListResponseParam {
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

        public String getFootRing() {
            return footRing;
        }
    }
}
