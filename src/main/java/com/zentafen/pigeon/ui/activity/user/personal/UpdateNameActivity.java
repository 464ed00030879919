/*
 * Screen for changing the logged-in user's nickname. It pre-fills the edit box from the user held
 * in MyApplication, and on confirm it sends the new name to the server. A successful reply posts a
 * UserEvent of type 1002 on the default EventBus and closes the screen; UserInfoActivity reloads
 * the profile when it receives that type. An error only hides the spinner and shows the server's
 * message.
 */
package com.zentafen.pigeon.ui.activity.user.personal;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.info.UploadUserRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.info.UploadUserRequestParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.base.BaseResponseObject;

import org.greenrobot.eventbus.EventBus;

public class UpdateNameActivity extends BaseActivity {
    @Bind(R.id.edit_name)
    EditText editName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void initViewsAndEvents() {
        editName.setText(MyApplication.getLoginUser().getNikename());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind field editName, which stays null until this call has run.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        String editString = StringUtils.getEditString(editName);
        // Empty input only shows a prompt and sends nothing, so the request never carries an empty
        // nickname.
        if (StringUtils.isEmpty(editString)) {
            showToast("请输入昵称");
        } else {
            showLoading();
            UploadUserRequestParam param = new UploadUserRequestParam();
            // Only the nickname is set on the param; UserInfoActivity.uploadUser sends the same
            // request type with only imgurl set.
            param.setNickname(editString);
            UploadUserRequestObject object = new UploadUserRequestObject();
            object.setParam(param);
            httpTool.post(object, "http://203.0.113.10/app_interface//myApi/uploadMyData", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject data) {
                    hideLoading();
                    showToast("修改成功");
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
    }
}
