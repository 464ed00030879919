package com.zentafen.pigeon.utils.model.joggle.home.live;

public class HomeLiveRequestParam {
    private String id;
    private String keyword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
