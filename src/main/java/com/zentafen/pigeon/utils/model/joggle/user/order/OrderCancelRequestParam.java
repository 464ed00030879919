/*
 * Holds an int id, not a string; unset, it reads 0.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

public class OrderCancelRequestParam {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
