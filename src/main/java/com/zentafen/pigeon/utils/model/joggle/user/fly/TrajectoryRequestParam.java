/*
 * Holds ids and date, both as single strings with no parsing or checks here.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

public class TrajectoryRequestParam {
    private String ids;
    private String date;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
