/*
 * Read-only tracking result: company, number and state strings plus a list of time-and-context
 * steps.
 */
package com.zentafen.pigeon.utils.model.joggle.order;

import java.util.List;

public class LogisticsResponseParam {
    private String company;
    private String number;
    private String state;
    private List<ListBean> list;

    public String getCompany() {
        return company;
    }

    public String getNumber() {
        return number;
    }

    public String getState() {
        return state;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Steps keep time and context as raw strings, in whatever order the list was filled.
     */
    public static class ListBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
