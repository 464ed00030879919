package com.user.model.utils.model.base;

// Response envelope: code "200" = success; subclasses add their own data.
public class BaseResponseObject {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
