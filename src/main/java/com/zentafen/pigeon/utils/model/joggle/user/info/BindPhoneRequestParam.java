/*
 * Holds phone and code as strings, both set without format or length checks.
 */
package com.zentafen.pigeon.utils.model.joggle.user.info;

public class BindPhoneRequestParam {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
