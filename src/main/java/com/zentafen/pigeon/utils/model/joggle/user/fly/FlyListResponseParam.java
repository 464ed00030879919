/*
 * A page of read-only entries, each made of four strings, plus a separate total that reads 0 when
 * unfilled and is not tied to the list size here.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

import java.util.List;

public class FlyListResponseParam {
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
        /**
         * createdate is a plain string, so any sorting or date handling falls to the reader.
         */
        private String createdate;
        private String startAddress;
        private String endAddress;

        public String getId() {
            return id;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }
    }
}
