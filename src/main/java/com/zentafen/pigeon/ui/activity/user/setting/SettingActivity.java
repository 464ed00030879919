/*
 * Settings screen that shows the app version, opens the about, agreement and privacy pages in
 * WebActivity, opens feedback, launches a share sheet and logs out. The page texts and the share
 * link come from MyApplication's data index. On setup it calls requestDicDataIndex, writes the
 * logo to a temp file for sharing and fills the version label. Every row tap arrives at
 * onViewClicked, which branches on the view id. The share branch relies on sharePath, which
 * saveMyBitmap sets during setup.
 */
package com.zentafen.pigeon.ui.activity.user.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.utils.FileUtils;
import com.user.model.base.activity.BaseActivity;
import com.user.model.ui.activity.WebActivity;
import com.user.model.utils.http.SaveUserTool;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    @Bind(R.id.tv_version)
    TextView tvVersion;
    /**
     * Absolute path of the logo copy written by saveMyBitmap, passed as the share image. It stays
     * null if decoding or the temp-dir lookup throws before the path is assigned.
     */
    private String sharePath;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        requestDicDataIndex();
        // The logo is written at setup, so sharePath is already set before any share tap.
        saveMyBitmap();
        tvVersion.setText(getVerName(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_about, R.id.tv_feedback, R.id.tv_agreement, R.id.tv_share, R.id.tv_hide, R.id.tv_login_out})
    public void onViewClicked(View view) {
        // A fresh bundle is made per tap. Only the three web-page branches fill it, with a title,
        // showType 0 and content looked up by key in the data index.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_about:
                bundle.putString("title", "关于我们");
                bundle.putInt("showType", 0);
                bundle.putString("content", MyApplication.getDataIndex().get("ABOUT_US"));
                go(WebActivity.class, bundle);
                break;
            case R.id.tv_feedback:
                go(FeedbackActivity.class);
                break;
            case R.id.tv_agreement:
                bundle.putString("title", "用户协议");
                bundle.putInt("showType", 0);
                bundle.putString("content", MyApplication.getDataIndex().get("SYS_PROTOCOL"));
                go(WebActivity.class, bundle);
                break;
            case R.id.tv_hide:
                bundle.putString("title", "隐私政策");
                bundle.putInt("showType", 0);
                bundle.putString("content", MyApplication.getDataIndex().get("USER_SERVOCE_AGREEMENT"));
                go(WebActivity.class, bundle);
                break;
            case R.id.tv_share:
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setTitle("搜鸽尔");
                // The one share link from the data index serves as the title link, the content
                // link and the site link.
                String url = MyApplication.getDataIndex().get("ANDROID_SHARE");
                oks.setTitleUrl(url);
                // 分享文本
                oks.setText("赛鸽爱好者聚集地。");
                // An exception while setting the image is printed, and the share sheet is still
                // built and shown.
                try {
                    oks.setImagePath(sharePath);//分享保存的logo图片
                } catch (Exception e) {
                    e.printStackTrace();
                }
                oks.setUrl(url);
                oks.setSite("搜鸽尔");
                oks.setSiteUrl(url);
                oks.show(this);
                break;
            case R.id.tv_login_out:
                // Logout clears the in-memory user, the saved object and the stored user info
                // before opening login. finish then closes settings so it is not left behind the
                // login screen.
                MyApplication.setUser(null);
                SaveUserTool.saveObject(null);
                SaveUserTool.deleteUserInfo();
                go(LoginActivity.class);
                finish();
                break;
        }
    }


    /**
     * Decodes the logo resource and writes it as compressed image data to share.jpg in the app
     * temp directory, recording the path in sharePath.
     */
    public void saveMyBitmap() {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
            File file = FileUtils.getTempDir(SettingActivity.this);
            // The path is assigned before the file is written, so if the write fails, sharePath
            // can point to a missing or partial file.
            sharePath = file.getAbsolutePath() + "/share.jpg";
            // try-with-resources closes the stream even if compress throws. Any failure is printed
            // and swallowed by the outer catch.
            try (FileOutputStream fos = new FileOutputStream(sharePath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
