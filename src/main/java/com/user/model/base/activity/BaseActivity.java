/*
 * Concrete layer of the activity base that fills in the title bar, back button, HTTP tool and
 * toast hooks declared by BaseAppCompatActivity. It also adds two dialogs: a fresh, non-cancelable
 * one for uploads and a reusable loading dialog. requestDicDataIndex fetches a list of dictionary
 * codes, stores the returned code/value pairs in the application-wide map from
 * BaseApplication.getDataIndex(), and derives baseUrl from two of them. getOssInstence later reads
 * four entries from that same map, so it only gets real settings after the dictionary request has
 * succeeded. onPause and onDestroy dismiss the dialogs, and onDestroy clears the httpTool that
 * initHttp created during onCreate.
 */
package com.user.model.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.user.model.R;
import com.user.model.base.basic.BaseApplication;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.model.index.DataIndexRequestObject;
import com.user.model.utils.model.index.DataIndexRequestParam;
import com.user.model.utils.model.index.DataIndexResponseObject;
import com.user.model.utils.model.index.DataIndexResponseParam;
import com.user.model.utils.oss.OSSUploadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base class
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements IBaseView {


    /**
     * log tag
     */
    protected String TAG = BaseActivity.class.getSimpleName();


    /**
     * Recreated on every showUpdateLoading call and not cancelable, so it closes only through
     * dismiss or onDestroy.
     */
    protected Dialog uploadPop;
    /**
     * Created once by showLoading and reused; hideLoading only dismisses it, so the same instance
     * is shown again next time.
     */
    protected Dialog loadingPop;
    /**
     * Set by initHttp from the superclass onCreate before initViewsAndEvents runs; onDestroy calls
     * clear on it without a null check.
     */
    protected HttpTool httpTool;
    /**
     * Built lazily by getOssInstence and then kept, so dictionary values that arrive later do not
     * reach this instance.
     */
    protected OSSUploadFile ossUploadFile;
    /**
     * Filled only by a successful dictionary request; null until then.
     */
    public String baseUrl;


    // 设置字体为黑色
    public void setStatusBarTextColorBlack(boolean flag) {
        // With true, asks for dark status bar icons, which needs API 23 (M) or later, so older
        // releases are left unchanged; with false, sets a stable fullscreen layout, which also
        // drops the light status bar flag.
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (flag) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void initHttp() {
        httpTool = HttpTool.newInstance(this);
    }


    @Override
    protected boolean hasTitleBar() {
        // The title bar exists only if the inflated layout holds a view with id title_bar, so this
        // gives false before setContentView.
        return findViewById(R.id.title_bar) != null;
    }

    @Override
    protected void setCustomTitle(CharSequence title) {
        if (hasTitleBar()) {
            TextView tvTitle = (TextView) ButterKnife.findById(this, R.id.title_tv_message);
            if (tvTitle != null) {
                tvTitle.setText(title);
                // Blanks the activity's own title so the text is not shown twice.
                setTitle("");
            }
        }
    }

    /**
     * No-op here; the no-argument showLoading is the one that shows a dialog.
     */
    @Override
    public void showLoading(String message) {
    }

    @Override
    public void showEmpty(String message) {
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    protected boolean isOverridePendingTransition() {
        // Returning false disables both the open and close transitions in the superclass, so
        // getTransitionMode has no effect unless a subclass overrides this.
        return false;
    }

    @Override
    protected void onNavigateClick() {
        // Wires the back button to finish, which in the superclass also hides the keyboard and
        // unregisters from BaseAppManager.
        if (hasTitleBar()) {
            ImageButton actionbarBack = (ImageButton) ButterKnife.findById(this, R.id.actionbar_back);
            if (actionbarBack != null)
                actionbarBack.setOnClickListener(view -> finish());
        }
    }

    public void showUpdateLoading(String message) {
        // Dismisses any previous upload dialog first so only one is on screen; a null or empty
        // message keeps the layout's default text.
        if (uploadPop != null) {
            uploadPop.dismiss();
            uploadPop = null;
        }
        uploadPop = new Dialog(this, R.style.NoTitleDialogStyle);
        uploadPop.setContentView(R.layout.popup_loading);
        uploadPop.setCancelable(false);
        TextView contentText = (TextView) uploadPop.findViewById(R.id.pl_content_txt);
        if (contentText != null && !TextUtils.isEmpty(message))
            contentText.setText(message);
        uploadPop.show();
    }

    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty string when the package lookup fails.
        return verName;
    }

    /**
     * Dictionary codes to request; built on the first call and reused by every retry.
     */
    protected List<String> paramList;

    //查询数据字典数据
    protected void requestDicDataIndex() {
        if (paramList == null) {
            paramList = new ArrayList<>();
            paramList.add("ALIYUN_UPLOAD_BUCKETNMAE");
            paramList.add("ALIYUN_UPLOAD_ENDPOINT");
            paramList.add("ALIYUN_UPLOAD_ID");
            paramList.add("ALIYUN_UPLOAD_KEY");
            paramList.add("MEMBER_IMG");
            paramList.add("RESOURCE_PATH");
            paramList.add("FREIGHT");
            paramList.add("FULLDECREMENT");
            paramList.add("SYS_PROTOCOL");
            paramList.add("ABOUT_US");
            paramList.add("USER_SERVOCE_AGREEMENT");
            //安卓分享文本和链接
            paramList.add("ANDROID_SHARE");
            paramList.add("EQPRICE");
        }
        DataIndexRequestParam p = new DataIndexRequestParam();
        p.setRequestType(paramList);
        DataIndexRequestObject object = new DataIndexRequestObject();
        object.setParam(p);
        httpTool.post(object, "http://203.0.113.10/app_interface//dictApi/getDictList", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject object) {
                // Clears the shared map before refilling it, so codes missing from this reply do
                // not survive from an earlier one.
                hideLoading();
                BaseApplication.getDataIndex().clear();
                for (DataIndexResponseParam param : object.getData()) {
                    BaseApplication.getDataIndex().put(param.getCode(), param.getVal());
                }
                baseUrl = BaseApplication.getDataIndex().get("ALIYUN_UPLOAD_BUCKETNMAE");
                String end = BaseApplication.getDataIndex().get("ALIYUN_UPLOAD_ENDPOINT");
                if (end != null && !StringUtils.isEmpty(end)) {
                    if (end.contains("http://")) {
                        baseUrl = end.replace("http://", "http://" + baseUrl + ".");
                    } else {
                        baseUrl = end.replace("https://", "https://" + baseUrl + ".");
                    }
                }
                Log.e("baseUrl", "baseUrl===" + baseUrl);
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                // 失败后最多重试5次
                if (retryCount < 5) {
                    retryCount++;
                    requestDicDataIndex();
                } else {
                    retryCount = 0;
                }
            }
        });
    }

    /**
     * Failure counter for requestDicDataIndex, shared across its recursive retries.
     */
    private int retryCount;

    protected OSSUploadFile getOssInstence() {
        if (ossUploadFile == null) {
            // Reads endpoint, id, key and bucket from the shared dictionary map; if the dictionary
            // has not loaded yet, these are null when the uploader is built.
            String end = BaseApplication.getDataIndex().get("ALIYUN_UPLOAD_ENDPOINT");
            String id = BaseApplication.getDataIndex().get("ALIYUN_UPLOAD_ID");
            String key = BaseApplication.getDataIndex().get("ALIYUN_UPLOAD_KEY");
            String bucket = BaseApplication.getDataIndex().get("ALIYUN_UPLOAD_BUCKETNMAE");
            ossUploadFile = new OSSUploadFile(this, end, id, key, bucket);
        }
        return ossUploadFile;
    }

    @Override
    public void showToast(String message) {
        // A null message shows nothing; otherwise a custom layout is shown briefly, centred on
        // screen.
        if (message != null) {
            Toast toast = new Toast(this);
            View layout = getLayoutInflater().inflate(R.layout.toast_view, null);
            TextView messageTV = (TextView) layout.findViewById(R.id.message_tv);
            messageTV.setText(message);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //过度动画
    @Override
    protected TransitionMode getTransitionMode() {
        // Only used by the superclass when isOverridePendingTransition returns true, which this
        // class does not.
        return TransitionMode.RIGHT;
    }


    @Override
    protected void onPause() {
        // Dismisses the loading dialog whenever the activity leaves the foreground, so it is not
        // still showing on return.
        hideLoading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any showing dialog before the window goes away.
        if (loadingPop != null && loadingPop.isShowing()) {
            loadingPop.dismiss();
        }
        if (uploadPop != null && uploadPop.isShowing()) {
            uploadPop.dismiss();
        }
        httpTool.clear();
        super.onDestroy();
    } //----------------------------Loading显示 -------------开始

    /**
     * Synchronized on the activity, sharing its lock with showLoading.
     */
    public synchronized void hideLoading() {
        Log.e(TAG, ">>>>>>  hideLoading");
        if (loadingPop != null)
            loadingPop.dismiss();
    }

    public synchronized void showLoading() {
        Log.e(TAG, ">>>>>>  showLoading");
        // Built once and not cancelable by touching outside; later calls just show the same dialog
        // again.
        if (loadingPop == null) {
            loadingPop = new Dialog(this, R.style.NoTitleDialogStyle);
            loadingPop.setContentView(R.layout.popup_loading);
            loadingPop.setCanceledOnTouchOutside(false);
        }
        loadingPop.show();
    }


}
