package com.zentafen.pigeon.utils.model.joggle.user.info;

public class UploadUserRequestParam {
    private String imgurl;
    private String nickname;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
