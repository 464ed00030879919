/*
 * Contract for showing toast, loading, empty and error states to users.
 */
package com.user.model.base.activity;

public interface IBaseView {
    void showToast(String toast);

    void showLoading(String message);

    void showEmpty(String message);

    void showError(String message);
}
