/*
 * Write-only phone and code strings, each null unless its setter runs.
 */
package com.zentafen.pigeon.utils.model.joggle.login;

public class LoginRequestParam {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
