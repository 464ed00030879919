/*
 * Runs an Alipay PayTask.payV2 call for an order string on a new thread and posts the outcome to
 * the main looper through handler. The listener is read only when that post runs, so it can still
 * be set after pay starts. With no listener, the result is dropped.
 */
package com.zentafen.pigeon.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程
 */
public class AliPayTool {
    private Activity activity;
    private OnAliPayResultListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public AliPayTool(Activity activity) {
        this.activity = activity;
    }

    public void setOnAliPayResultListener(OnAliPayResultListener listener) {
        this.listener = listener;
    }

    public void pay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            final String status = result == null ? null : result.get("resultStatus");
            final String memo = result == null ? null : result.get("memo");
            handler.post(() -> {
                if (listener == null) {
                    return;
                }
                // Only resultStatus 9000 counts as success. A null result map or any other status
                // goes to onPayError, with memo or a default message.
                if ("9000".equals(status)) {
                    listener.onPaySuccess();
                } else {
                    listener.onPayError(TextUtils.isEmpty(memo) ? "支付失败" : memo);
                }
            });
        }).start();
    }

    public interface OnAliPayResultListener {
        void onPaySuccess();

        void onPayError(String msg);
    }
}
