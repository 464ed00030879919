/*
 * Paging values that Gson writes into list requests; page 1 with 10 rows is sent unless the
 * setters change them.
 */
package com.user.model.utils.model.base;

// Paging of list requests (1-based page).
public class PaginationBaseObject {
    private int page = 1;
    private int rows = 10;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
