package com.zentafen.pigeon.utils.model.joggle.user.feedback;

public class AddFeedbackRequestParam {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
