// Stand-in for Android-PromptDialog 1.x's PromptButton: a labelled sheet button with an optional
// listener and text colour.
package me.leefeng.promptlibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    private int textColor;
    private boolean hasTextColor;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.hasTextColor = true;
    }

    int getTextColor() {
        return textColor;
    }

    boolean hasTextColor() {
        return hasTextColor;
    }

    PromptButtonListener getListener() {
        return listener;
    }
}
