/*
 * Holds one state string written by setState, with no values checked here.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

public class OrderListRequestParam {
    private String state;

    public void setState(String state) {
        this.state = state;
    }
}
