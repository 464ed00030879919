package com.user.model.utils.model.index;

public class DataIndexResponseParam {
    private String code;
    private String val;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
