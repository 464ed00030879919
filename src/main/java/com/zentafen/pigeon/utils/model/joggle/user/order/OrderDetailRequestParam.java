/*
 * Holds an int id set through setId; unset, it reads 0.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

public class OrderDetailRequestParam {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
