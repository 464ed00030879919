/*
 * Holds one id string, written by setId; null until then.
 */
package com.zentafen.pigeon.utils.model.joggle.user.fly;

public class FlyDetailRequestParam {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
