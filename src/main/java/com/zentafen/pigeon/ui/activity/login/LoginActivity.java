/*
 * Runs a phone-number login screen that validates the phone on either button, runs a 60-second
 * countdown on the get-code button, and on login posts the phone and code to the server. A
 * successful response becomes the current user in MyApplication and in saved storage, sets the
 * message count, posts a MainEvent of type 1001 and closes the screen. The countdown is a Runnable
 * reposted on the button each second, with the decrement and the final reset carried out through
 * mHandler.
 */
package com.zentafen.pigeon.ui.activity.login;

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
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.utils.model.MainEvent;
import com.zentafen.pigeon.utils.model.joggle.login.LoginRequestObject;
import com.zentafen.pigeon.utils.model.joggle.login.LoginRequestParam;
import com.zentafen.pigeon.utils.model.joggle.login.LoginResponseObject;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.http.SaveUserTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.get_code)
    TextView getCode;
    /**
     * Seconds left; set to 60 when counting starts, lowered by one per COUNTDOWN message and
     * zeroed by reset().
     */
    private int timeCount;
    private Runnable mRunnable;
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
        // Removes a pending tick so the Runnable does not touch the button after the screen is
        // gone.
        if (getCode != null && mRunnable != null) {
            getCode.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        mRunnable = new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                getCode.setText(String.format("%ds", timeCount));
                // The loop runs through the tick that shows 0s; the next tick sees -1 after the
                // decrement, sends RESET and stops reposting.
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

    @OnClick({R.id.get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        String editPhoneString = StringUtils.getEditString(editPhone);
        String editCodeString = StringUtils.getEditString(editCode);
        // The phone checks apply to both buttons, so neither the countdown nor login starts
        // without a valid number; the code field is checked only for login.
        if (StringUtils.isEmpty(editPhoneString)) {
            showToast("请输入手机号");
        } else if (!StringUtils.isValidatedPhone(editPhoneString)) {
            showToast("请输入正确的手机号");
        } else {
            switch (view.getId()) {
                case R.id.get_code:
                    startCountdown();
                    break;
                case R.id.tv_login:
                    if (StringUtils.isEmpty(editCodeString)) {
                        showToast("请输入验证码");
                    } else {
                        login(editPhoneString, editCodeString);
                    }
                    break;
            }
        }
    }

    private void login(String phone, String code) {
        showLoading();
        LoginRequestParam param = new LoginRequestParam();
        param.setPhone(phone);
        param.setCode(code);
        LoginRequestObject object = new LoginRequestObject();
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/app_interface//loginApi/login", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject data) {
                hideLoading();
                // The returned user is stored both in memory and in saved storage before the
                // screen closes.
                MyApplication.setUser(data.getData());
                SaveUserTool.saveObject(data.getData());
                MyApplication.setMessageNumber(data.getData().getMsgNum());
                showToast("登录成功");
                EventBus.getDefault().post(new MainEvent(1001));
                finish();
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    @SuppressLint("NewApi")
    private void startCountdown() {
        timeCount = 60;
        // The button stays unclickable until reset(), so repeated taps cannot start a second
        // Runnable loop on it.
        getCode.setClickable(false);
        getCode.setTextColor(getResources().getColor(R.color.colorMain));
        getCode.post(mRunnable);
    }

    @SuppressLint("NewApi")
    private void reset() {
        getCode.setClickable(true);
        getCode.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        getCode.setText("点击获取");
    }
}
