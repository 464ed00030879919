/*
 * Abstract activity template that fixes the order of setup in onCreate: portrait lock, optional
 * open transition, bundle extras, EventBus registration, registration with BaseAppManager, screen
 * metrics, immersive status bar, layout inflation with ButterKnife binding, title setup, HTTP
 * setup and finally initViewsAndEvents. Subclasses supply the layout id and the title, transition
 * and HTTP hooks. The go methods all funnel into _goActivity, optionally for a result and
 * optionally finishing this activity; the non-finishing ones pass through a 1.5 second click
 * guard. finish and onDestroy both remove the activity from BaseAppManager, and onDestroy undoes
 * what onCreate registered.
 */
package com.user.model.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.user.model.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {


    /***
     * 不带回传值
     */
    public static final int NON_CODE = -1;

    /**
     * 动画过度枚举
     */
    public enum TransitionMode {
        /**
         * Selects the enter/exit animation pair in _overridePendingTransition; NONE applies none.
         */
        NONE, LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    /**
     * LOG TAG
     */
    protected static String TAG = null;
    /**
     * Time in ms of the last accepted navigation click; starting at 0 means the first click passes
     * fastClick.
     */
    private long lastClickTime;
    protected ImmersionBar mImmersionBar;
    /**
     * Screen size and density, filled from the default display in onCreate and 0 before that.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0.0F;
    protected Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before super.onCreate so the enter animation applies to this activity opening.
        if (isOverridePendingTransition())
            _overridePendingTransition();
        super.onCreate(savedInstanceState);
        // Extras arrive before any layout exists, so getBundleExtras must not touch views.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            getBundleExtras(extra);
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        // TAG is static, so it holds the simple name of whichever activity was created last,
        // shared by all of them; BaseActivity declares its own instance TAG that hides this one
        // there.
        TAG = getClass().getSimpleName();
        BaseAppManager.getInstance().addActivity(this);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mScreenDensity = metric.density;
        mScreenHeight = metric.heightPixels;
        mScreenWidth = metric.widthPixels;
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // A layout id of 0 aborts creation with IllegalArgumentException; setContentView also
        // binds ButterKnife, so later hooks can find views.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // Title text and back button are set only after inflation, and only when the layout has a
        // title bar.
        if (hasTitleBar()) {
            setCustomTitle(getTitle());
            onNavigateClick();
        }
        // initHttp runs before initViewsAndEvents, so subclasses can make requests during view
        // setup.
        initHttp();
        initViewsAndEvents();
    }

    /**
     * 初始化沉浸式，子类可重写此方法修改状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // init runs once for defaults, then again with dark status bar text and fitted system
        // windows when the device supports dark fonts.
        mImmersionBar.init();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * 是否可以使用沉浸式，默认true
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 是否可以使用 event bus
     *
     * @return
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 获得传递的数据
     *
     * @param extra
     */
    protected void getBundleExtras(Bundle extra) {
    }

    /**
     * 设置布局文件ID
     *
     * @return
     */
    protected abstract int getContentViewLayoutID();

    // 初始化界面及事件交互.
    protected abstract void initViewsAndEvents();

    protected void go(Class<? extends Activity> activity) {
        // A click within 1.5 seconds of the last accepted one is only logged; goAndFinish and
        // goForResultAndFinish skip this check.
        if (fastClick()) {
            Log.e("点击", "点太快了`");
        } else {
            _goActivity(activity, null, NON_CODE, false);
        }
    }

    protected void go(Class<? extends Activity> activity, Bundle extras) {
        if (fastClick()) {
            Log.e("点击", "点太快了`");
        } else {
            _goActivity(activity, extras, NON_CODE, false);
        }
    }

    protected void goAndFinish(Class<? extends Activity> activity) {
        _goActivity(activity, null, NON_CODE, true);
    }

    protected void goAndFinish(Class<? extends Activity> activity, Bundle extras) {
        _goActivity(activity, extras, NON_CODE, true);
    }

    /**
     * requestCode must be 0 or more to start for a result; NON_CODE or any other negative value
     * falls back to a plain start.
     */
    protected void goForResult(Class<? extends Activity> activity, int requestCode) {
        if (fastClick()) {
            Log.e("点击", "点太快了`");
        } else {
            _goActivity(activity, null, requestCode, false);
        }
    }

    protected void goForResult(Class<? extends Activity> activity, Bundle extras, int requestCode) {
        if (fastClick()) {
            Log.e("点击", "点太快了`");
        } else {
            _goActivity(activity, extras, requestCode, false);
        }
    }

    protected void goForResultAndFinish(Class<? extends Activity> activity, int requestCode) {
        _goActivity(activity, null, requestCode, true);
    }

    protected void goForResultAndFinish(Class<? extends Activity> activity, Bundle extras, int requestCode) {
        _goActivity(activity, extras, requestCode, true);
    }

    /**
     * 获取是否存在标题栏（根据布局文件是否存在@id/title_bar判断）
     *
     * @return
     */
    protected abstract boolean hasTitleBar();

    /**
     * 是否在跳转的时候开启过渡动画
     *
     * @return
     */
    protected abstract boolean isOverridePendingTransition();

    /**
     * 退出返回事件,仅当存在标题栏才有效({@link #hasTitleBar()} return <em><b>true</b></em>)
     */
    protected abstract void onNavigateClick();

    /**
     * 设置标题栏显示内容
     *
     * @param title
     */
    protected abstract void setCustomTitle(CharSequence title);

    /**
     * 初始化 网络请求工具 HttpTool
     */
    protected abstract void initHttp();

    /**
     * 动画模式
     *
     * @return
     */
    protected abstract TransitionMode getTransitionMode();


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here makes ButterKnife views ready for any caller of setContentView, including
        // onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard using the decor view's window token, then drops this activity
        // from BaseAppManager; onDestroy calls removeActivity as well.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        BaseAppManager.getInstance().removeActivity(this);
        // Applies the exit animation straight after finishing, when transitions are enabled.
        if (isOverridePendingTransition())
            _overridePendingTransition();
    }

    @Override
    protected void onDestroy() {
        // Undoes the ButterKnife binding, EventBus registration and immersion bar that onCreate
        // set up.
        ButterKnife.unbind(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        BaseAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 处理跳转的过渡动画
     */
    private void _overridePendingTransition() {
        // Reached only when isOverridePendingTransition returns true; each mode maps to its own
        // in/out animation resources.
        switch (getTransitionMode()) {
            case LEFT:
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                break;
            case RIGHT:
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case TOP:
                overridePendingTransition(R.anim.top_in, R.anim.top_out);
                break;
            case BOTTOM:
                overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                break;
            case SCALE:
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                break;
            case FADE:
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case NONE:
                break;
        }
    }

    /**
     * 防止多次触发点击事件
     *
     * @return
     */
    private boolean fastClick() {
        // Example: last accepted click at 10000 ms and a new one at 11000 gives 1000, not over
        // 1500, so true is returned and the click dropped; at 11600 the gap 1600 passes, the time
        // is stored and false returned; exactly 1500 still counts as too fast.
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 1500) {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }


    private void _goActivity(Class<? extends Activity> a, Bundle extras, int requestCode, boolean finish) {
        // A null target throws IllegalArgumentException.
        if (a == null) {
            throw new IllegalArgumentException("you must pass a target activity where to go.");
        } else {
            Intent intent = new Intent(this, a);
            // SINGLE_TOP reuses the target if it already sits on top of the stack instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // Example: NON_CODE (-1) leads to startActivity, while 0 or more leads to
            // startActivityForResult.
            if (requestCode > NON_CODE) {
                this.startActivityForResult(intent, requestCode);
            } else {
                this.startActivity(intent);
            }
            // Finishing after the start means the back stack skips this activity.
            if (finish)
                finish();
        }
    }
}
