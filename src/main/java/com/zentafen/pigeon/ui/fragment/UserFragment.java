/*
 * Runs the "my" tab, which shows the logged-in user's avatar, nickname and phone, or a default
 * avatar and a login prompt when no one is logged in, and routes taps on its rows to the matching
 * screens. The displayed user is always read from MyApplication. It is redrawn on view setup and
 * on every resume, and refreshed from the server when a UserEvent of type 1002 arrives. Any row
 * tap while logged out opens the login screen instead.
 */
package com.zentafen.pigeon.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.ui.activity.user.address.AddressListActivity;
import com.zentafen.pigeon.ui.activity.user.bind.DeviceBindActivity;
import com.zentafen.pigeon.ui.activity.user.fly.FlyListActivity;
import com.zentafen.pigeon.ui.activity.user.order.OrderListActivity;
import com.zentafen.pigeon.ui.activity.user.personal.UserInfoActivity;
import com.zentafen.pigeon.ui.activity.user.pigeon.PigeonLocationActivity;
import com.zentafen.pigeon.ui.activity.user.setting.SettingActivity;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.login.LoginResponseObject;
import com.user.model.base.fragment.BaseFragment;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.http.SaveUserTool;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.model.login.UserBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class UserFragment extends BaseFragment {
    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.image_head)
    ImageView imageHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUser(UserEvent event) {
        if (event.getType() == 1002) {
            requestUserInfo();
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initViewsAndEvents() {
        actionbarBack.setVisibility(View.GONE);
        titleTvMessage.setText("我的");
        initUserInfo();
    }

    private void requestUserInfo() {
        // Skipped when logged out; the request body is an empty BaseRequestObject.
        if (MyApplication.getLoginUser() == null) {
            return;
        }
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface//myApi/myData", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject data) {
                // Makes the same updates as a login: the in-memory user, the saved copy and the
                // message count, then a redraw.
                MyApplication.setUser(data.getData());
                SaveUserTool.saveObject(data.getData());
                MyApplication.setMessageNumber(data.getData().getMsgNum());
                initUserInfo();
            }

            @Override
            public void onError(String msg, String code) {
                // A failure only shows a toast; the screen keeps the previous user data.
                showToast(msg);
            }
        });
    }

    // 未登录时显示默认头像和"点击登录"
    private void initUserInfo() {
        // Guards calls that arrive after onDestroyView has unbound the views, such as a late
        // server response or an event, since the fields are then null.
        if (tvUserName == null) {
            return;
        }
        UserBean user = MyApplication.getLoginUser();
        if (user == null) {
            GlideUtils.showImg(imageHead, R.drawable.mine_default_pic);
            tvUserName.setText("点击登录");
            tvUserPhone.setText("");
            return;
        }
        // An empty image URL falls back to the default picture without calling circleImg.
        if (StringUtils.isEmpty(user.getImgurl())) {
            GlideUtils.showImg(imageHead, R.drawable.mine_default_pic);
        } else {
            GlideUtils.circleImg(imageHead, R.drawable.mine_default_pic, user.getImgurl());
        }
        tvUserName.setText(user.getNikename());
        // An empty phone shows a "no phone bound" label instead of blank text.
        tvUserPhone.setText(StringUtils.isEmpty(user.getPhone()) ? "未绑定手机号" : user.getPhone());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 退出登录后回到此页时重新显示（只读内存中的用户，不请求）
        initUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has built the root view; the unbind in onDestroyView nulls
        // the fields that initUserInfo checks.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_user, R.id.tv_my_order, R.id.tv_my_address, R.id.tv_pigeon_location, R.id.tv_fly_list, R.id.tv_device_bind, R.id.tv_setting})
    public void onViewClicked(View view) {
        // Every row, settings included, requires login; a logged-out tap always goes to
        // LoginActivity.
        if (MyApplication.getLoginUser() == null) {
            go(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.layout_user:
                go(UserInfoActivity.class);
                break;
            case R.id.tv_my_order:
                go(OrderListActivity.class);
                break;
            case R.id.tv_my_address:
                Bundle bundle = new Bundle();
                // The address list is the only destination given extras: key 'form' with value 1.
                bundle.putInt("form", 1);
                go(AddressListActivity.class, bundle);
                break;
            case R.id.tv_pigeon_location:
                go(PigeonLocationActivity.class);
                break;
            case R.id.tv_fly_list:
                go(FlyListActivity.class);
                break;
            case R.id.tv_device_bind:
                go(DeviceBindActivity.class);
                break;
            case R.id.tv_setting:
                go(SettingActivity.class);
                break;
        }
    }
}
