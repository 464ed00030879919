// Stand-in for Android-PromptDialog 1.x's PromptButtonListener: a sheet button was clicked.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
