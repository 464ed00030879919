/*
 * Profile screen for the logged-in user: it shows the avatar, nickname and phone from
 * MyApplication.getLoginUser. From here the user can open the name and phone editors or replace
 * the avatar. Replacing the avatar runs through a popup, a permission request, the camera or
 * gallery picker, onActivityResult, and an upload on a new thread via getOssInstence. It ends with
 * a server update that carries the uploaded file path. Each UserEvent of type 1002 delivered on
 * the main thread, including the one this screen posts after the avatar update, triggers
 * requestUserInfo. That refreshes the user in MyApplication and in SaveUserTool, then redraws the
 * views.
 */
package com.zentafen.pigeon.ui.activity.user.personal;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.login.LoginResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.info.UploadUserRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.info.UploadUserRequestParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.http.SaveUserTool;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.image.PictureUtils;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.oss.OSSFileBean;
import com.user.model.utils.oss.OSSFileResultBean;
import com.user.model.utils.oss.OSSUploadFile;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.image_head)
    ImageView imageHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.image_arrow)
    ImageView imageArrow;


    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this screen into event-bus binding; refreshInfo depends on receiving
        // UserEvent posts.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInfo(UserEvent userEvent) {
        // Other types are ignored. 1002 is the type that UpdateNameActivity, UpdatePhoneActivity
        // and uploadUser post after a successful change.
        if (userEvent.getType() == 1002) {
            requestUserInfo();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void requestUserInfo(){
        showLoading();
        // Sends a bare BaseRequestObject with no params and reads the reply as a
        // LoginResponseObject, whose data is the user.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface//myApi/myData", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject data) {
                hideLoading();
                // Updates the in-memory user, the saved copy and the message count before
                // redrawing, so initUserInfo reads the fresh values from MyApplication.
                MyApplication.setUser(data.getData());
                SaveUserTool.saveObject(data.getData());
                MyApplication.setMessageNumber(data.getData().getMsgNum());
                initUserInfo();
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    private void initUserInfo() {
        String imgurl = MyApplication.getLoginUser().getImgurl();
        // A null URL leaves the avatar view as it is. An empty one shows the default picture, and
        // any other value is loaded as a circle image with the default drawable passed alongside.
        if(imgurl!=null) {
            if (StringUtils.isEmpty(imgurl)) {
                GlideUtils.showImg(imageHead, R.drawable.mine_default_pic);
            } else {
                GlideUtils.circleImg(imageHead, R.drawable.mine_default_pic, imgurl);
            }
        }

        tvUserName.setText(MyApplication.getLoginUser().getNikename());
        // With no phone, the row shows the bind prompt and the arrow; with a phone, it shows the
        // number and hides the arrow. This matches onViewClicked, which opens UpdatePhoneActivity
        // only when the phone is empty.
        if (MyApplication.getLoginUser().getPhone() == null || StringUtils.isEmpty(MyApplication.getLoginUser().getPhone())) {
            imageArrow.setVisibility(View.VISIBLE);
            tvUserPhone.setText("去绑定");
        } else {
            tvUserPhone.setText(MyApplication.getLoginUser().getPhone());
            imageArrow.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.image_head, R.id.change_head, R.id.layout_user_name, R.id.layout_user_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_head:
            case R.id.change_head:
                showPopWindow();
                break;
            case R.id.layout_user_name:
                go(UpdateNameActivity.class);
                break;
            case R.id.layout_user_phone:
                // With a phone already set, a click on the row does nothing.
                if (StringUtils.isEmpty(MyApplication.getLoginUser().getPhone())) {
                    go(UpdatePhoneActivity.class);
                }
                break;
        }
    }

    private void showPopWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_change_head, null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full width, wrapped height and focusable, so back or a touch outside can dismiss it; the
        // background drawable set below supports the outside-touch dismissal.
        final PopupWindow popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popupWindow);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // Resets backgroundAlpha to 1f on every dismiss path: cancel, either picker button, or an
        // outside touch. This undoes the 0.5f applied right after showing.
        popupWindow.setOnDismissListener(() -> StringUtils.backgroundAlpha(UserInfoActivity.this,1f));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        StringUtils.backgroundAlpha(this,0.5f);
        popView.findViewById(R.id.tv_cancel).setOnClickListener(v -> popupWindow.dismiss());
        popView.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Camera plus the storage group are requested. The camera opens only when every
            // requested permission is granted (all true); a partial grant or a denial shows the
            // same toast.
            XXPermissions.with(this).permission(Manifest.permission.CAMERA).permission(Permission.Group.STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    if(all){
                        PictureUtils.openCamera(UserInfoActivity.this);
                    }else{
                        showToast("没有相机权限是无法上传头像的哦~");
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    showToast("没有相机权限是无法上传头像的哦~");
                }
            });
        });
        popView.findViewById(R.id.tv_choose_photo).setOnClickListener(v -> {
            popupWindow.dismiss();
            // The gallery path needs only the storage group, with the same all-or-toast rule as
            // the camera path.
            XXPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    if(all){
                        PictureUtils.chooseSinglePic(UserInfoActivity.this);
                    }else{
                        showToast("没有储存权限是无法上传头像的哦~");
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    showToast("没有储存权限是无法上传头像的哦~");
                }
            });
        });
    }

    private String headPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for PictureConfig.CHOOSE_REQUEST is handled; other results, and
        // an empty or null list, leave headPath unchanged and start nothing.
        if (RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (null != list && list.size() > 0) {
                LocalMedia file = list.get(0);
                // Only the first item is used, and its compressed path is preferred when the
                // picker produced one.
                if (file.isCompressed()) {
                    headPath = file.getCompressPath();
                } else {
                    headPath = file.getPath();
                }
                // This spinner is hidden by the upload's onFailure or by either callback of
                // uploadUser.
                showLoading();
                uploadHead();

            }
        }
    }

    private void uploadHead() {
        // headPath is read inside the new thread, so it must already be set before uploadHead
        // runs, as onActivityResult ensures.
        new Thread(() -> {
            final OSSFileBean ossFileBean = new OSSFileBean();
            ossFileBean.setFile(new File(headPath));
            // The value stored under "MEMBER_IMG" in MyApplication.getDataIndex is passed as the
            // upload target. Only the first result's file path is sent on to uploadUser.
            getOssInstence().upload(ossFileBean, MyApplication.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                @Override
                public void onSuccess(LinkedList<OSSFileResultBean> resultBean) {
                    uploadUser(resultBean.get(0).getFilePath());
                }

                @Override
                public void onFailure(String message) {
                    hideLoading();
                    showToast(message);
                }
            });
        }).start();
    }

    private void uploadUser(String path) {
        UploadUserRequestParam param = new UploadUserRequestParam();
        // Only imgurl is set, so this request carries just the new avatar path.
        param.setImgurl(path);
        UploadUserRequestObject object = new UploadUserRequestObject();
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/app_interface//myApi/uploadMyData", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject data) {
                hideLoading();
                showToast("上传成功");
                // Posting type 1002 makes this activity's own refreshInfo reload the user, which
                // redraws the avatar from the new imgurl.
                org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(1002));
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });


    }
}
