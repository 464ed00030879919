/*
 * Holds one content string; nothing limits its length or rejects empty text.
 */
package com.zentafen.pigeon.utils.model.joggle.user.feedback;

public class AddFeedbackRequestParam {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
