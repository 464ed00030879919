/*
 * Screen for binding a phone number to the logged-in user with a code. Both buttons first require
 * a non-empty phone that passes StringUtils.isValidatedPhone. The get-code button starts a
 * 60-second countdown shown on its own label: a Runnable re-posts itself on that button every
 * second, and mHandler lowers the count or resets the button. The confirm button also requires a
 * code, then posts phone and code to the server. As in UpdateNameActivity, success posts a
 * UserEvent of type 1002 and finishes the screen.
 */
package com.zentafen.pigeon.ui.activity.user.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.info.BindPhoneRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.info.BindPhoneRequestParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseResponseObject;

import org.greenrobot.eventbus.EventBus;

public class UpdatePhoneActivity extends BaseActivity {


    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.get_code)
    TextView getCode;
    /**
     * Seconds left in the countdown. It is lowered only by mHandler on COUNTDOWN and read by
     * mRunnable to set the label.
     */
    private int timeCount;
    private Runnable mRunnable;
    /**
     * Message codes for mHandler: COUNTDOWN lowers timeCount by one, and RESET restores the button
     * through reset().
     */
    private final int COUNTDOWN = 0x100;
    private final int RESET = 0x110;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN:
                    timeCount--;
                    break;
                case RESET:
                    reset();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the countdown stops re-posting once the screen is gone. The
        // null checks cover a destroy that happens before binding, or before initViewsAndEvents
        // has built the runnable.
        if (getCode != null && mRunnable != null) {
            getCode.removeCallbacks(mRunnable);
        }
        super.onDestroy();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initViewsAndEvents() {
        // Shows the remaining seconds and re-posts itself every second until the count drops below zero
        mRunnable = new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                // Trace: startCountdown sets 60, so the first run shows "60s" and sends COUNTDOWN
                // (59). Each later run shows the value left by the previous message, down to "0s",
                // whose COUNTDOWN makes it -1. The next run shows "-1s", and RESET then replaces
                // the text, giving 62 runs about a second apart.
                getCode.setText(String.format("%ds", timeCount));
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    getCode.postDelayed(this, 1000);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.get_code, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Both fields are read up front, but the code is only checked on the confirm path.
        String editPhoneString = StringUtils.getEditString(editPhone);
        String editCodeString = StringUtils.getEditString(editCode);
        if (StringUtils.isEmpty(editPhoneString)) {
            showToast("请输入手机号");
        } else if (!StringUtils.isValidatedPhone(editPhoneString)) {
            showToast("请输入正确的手机号");
        } else {
            switch (view.getId()) {
                // This branch only starts the countdown on the button label and sends no request.
                case R.id.get_code:
                    startCountdown();
                    break;
                case R.id.tv_sure:
                    // An empty code only shows a prompt, so the bind request is sent only with
                    // both phone and code present.
                    if (StringUtils.isEmpty(editCodeString)) {
                        showToast("请输入验证码");
                    } else {
                        showLoading();
                        BindPhoneRequestParam param = new BindPhoneRequestParam();
                        param.setPhone(editPhoneString);
                        param.setCode(editCodeString);
                        BindPhoneRequestObject object = new BindPhoneRequestObject();
                        object.setParam(param);
                        httpTool.post(object, "http://203.0.113.10/app_interface//loginApi/bindingPhone", new HttpTool.HttpCallBack<BaseResponseObject>() {
                            @Override
                            public void onSuccess(BaseResponseObject data) {
                                hideLoading();
                                showToast("绑定成功");
                                EventBus.getDefault().post(new UserEvent(1002));
                                finish();
                            }

                            @Override
                            public void onError(String msg, String code) {
                                hideLoading();
                                showToast(msg);
                            }
                        });
                    }
                    break;
            }
        }
    }

    @SuppressLint("NewApi")
    private void startCountdown() {
        timeCount = 60;
        // Turning clicks off keeps a second tap from restarting the count while it runs; reset
        // turns them back on.
        getCode.setClickable(false);
        getCode.setTextColor(getResources().getColor(R.color.colorMain));
        // Posting rather than calling run directly queues the first tick to run after this click
        // handler returns.
        getCode.post(mRunnable);
    }

    @SuppressLint("NewApi")
    private void reset() {
        getCode.setClickable(true);
        getCode.setTextColor(getResources().getColor(R.color.colorMain));
        // Zeroing the count and restoring the idle label leaves a clean state for the next
        // startCountdown.
        timeCount = 0;
        getCode.setText("点击获取");
    }
}
