/*
 * Holds ids as one String rather than a list.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

public class RemoveCartRequestParam {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
