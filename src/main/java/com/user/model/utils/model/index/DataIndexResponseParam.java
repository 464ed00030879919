/*
 * One dictionary entry, a code and its value, as parsed from the reply.
 */
package com.user.model.utils.model.index;

public class DataIndexResponseParam {
    private String code;
    private String val;

    public String getCode() {
        return code;
    }

    public String getVal() {
        return val;
    }
}
