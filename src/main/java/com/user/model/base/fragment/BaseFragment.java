/*
 * Inflates the layout the subclass names. Once the view exists, it creates an HttpTool for the
 * host activity, runs the subclass setup and optionally registers with the default EventBus.
 * onDestroyView undoes this by unregistering, cancelling pending requests and dismissing the local
 * dialog. Loading and toast calls go to a BaseActivity host and otherwise fall back to a local
 * dialog or Toast.
 */
package com.user.model.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.user.model.R;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected HttpTool httpTool;
    private Dialog loadingPop;

    // 设置布局文件ID
    protected abstract int getContentViewLayout();

    // 初始化界面及事件交互（子类绑定控件之后调用）
    protected abstract void initViewsAndEvents();

    // 是否注册 EventBus
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Zero is rejected because it is never a valid layout resource ID; the getter is called
        // twice, so it must return the same value both times.
        if (getContentViewLayout() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        return inflater.inflate(getContentViewLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tool is created only when absent, so a view recreated after onDestroyView reuses the
        // same tool, whose pending calls were already cancelled.
        if (httpTool == null) {
            httpTool = HttpTool.newInstance(getActivity());
        }
        initViewsAndEvents();
        // Registering after initViewsAndEvents lets subscriber methods rely on bound views; the
        // isRegistered check skips a second registration.
        if (isBindEventBusHere() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (httpTool != null) {
            // Cancels in-flight requests and drops their callbacks, so none of them reach this
            // fragment after its views are gone.
            httpTool.clear();
        }
        if (loadingPop != null) {
            loadingPop.dismiss();
        }
        super.onDestroyView();
    }

    public void showLoading() {
        Activity activity = getActivity();
        // A BaseActivity host owns the loading indicator; for any other host, a dialog is built
        // once on first use and reused after that.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        } else if (activity != null) {
            if (loadingPop == null) {
                loadingPop = new Dialog(activity, R.style.NoTitleDialogStyle);
                loadingPop.setContentView(R.layout.popup_loading);
                loadingPop.setCanceledOnTouchOutside(false);
            }
            loadingPop.show();
        }
    }

    public void hideLoading() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
        if (loadingPop != null) {
            loadingPop.dismiss();
        }
    }

    public void showToast(String message) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(message);
        } else if (activity != null && message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void go(Class<? extends Activity> activity) {
        go(activity, null);
    }

    protected void go(Class<? extends Activity> activity, Bundle extras) {
        if (activity == null) {
            throw new IllegalArgumentException("you must pass a target activity where to go.");
        }
        // A detached fragment has no activity to build the Intent from, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), activity);
        // Single-top reuses the target activity if it is already on top of the task, instead of
        // starting a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
