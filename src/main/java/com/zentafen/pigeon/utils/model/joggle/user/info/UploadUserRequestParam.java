/*
 * Holds imgurl and nickname as plain strings, each written by its own setter; unset ones stay
 * null.
 */
package com.zentafen.pigeon.utils.model.joggle.user.info;

public class UploadUserRequestParam {
    private String imgurl;
    private String nickname;

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
