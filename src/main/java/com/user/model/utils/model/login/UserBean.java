/*
 * Serializable user record that Gson fills from replies and from saved JSON. With only getters,
 * its fields change only by deserialization, and HttpTool sends its token as a request header.
 */
package com.user.model.utils.model.login;

import java.io.Serializable;

// The logged-in user (myApi/myData, loginApi/login).
public class UserBean implements Serializable {
    private String id;
    private String token;
    private String phone;
    private String nikename;
    private String imgurl;
    private int msgNum;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNikename() {
        return nikename;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getMsgNum() {
        return msgNum;
    }
}
