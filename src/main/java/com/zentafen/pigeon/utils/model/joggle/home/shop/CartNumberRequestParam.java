/*
 * Write-only id and int num; num is 0 until setNum runs.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

public class CartNumberRequestParam {
    private String id;
    private int num;

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
