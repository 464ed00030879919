/*
 * Hosts the main screen of four tabs: a pager holds the home, equipment, notice and user
 * fragments, and the tab labels mirror the current page through their selected state. Every tab
 * except home sends a logged-out user to the login screen instead. When the stored "isNew" flag is
 * empty, a blocking consent dialog with links to the user agreement and privacy policy appears.
 * The back key needs two presses within two seconds to leave.
 */
package com.zentafen.pigeon.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.ui.fragment.EquipmentFragment;
import com.zentafen.pigeon.ui.fragment.HomeFragment;
import com.zentafen.pigeon.ui.fragment.NoticeFragment;
import com.zentafen.pigeon.ui.fragment.UserFragment;
import com.zentafen.pigeon.utils.model.BindEvent;
import com.zentafen.pigeon.utils.model.MainEvent;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.user.model.base.activity.BaseActivity;
import com.user.model.ui.activity.WebActivity;
import com.user.model.ui.adapter.BaseFragmentPagerAdapter;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.view.DisabledScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @Bind(R.id.view_page)
    DisabledScrollViewPager viewPage;

    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_equipment)
    TextView tvEquipment;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.tv_mine)
    TextView tvMine;
    @Bind(R.id.tv_notice_new)
    TextView tvNoticeNew;

    /**
     * List order defines the page indices used by onViewClicked and refreshMain: 0 home, 1
     * equipment, 2 notice, 3 mine.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Runs on the main thread because it changes views. Type 101 resets the screen to the home
     * tab, and type 1001 is relayed as UserEvent(1002).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMain(MainEvent event) {
        if (event.getType() == 101) {
            tvHome.setSelected(true);
            tvEquipment.setSelected(false);
            tvNotice.setSelected(false);
            tvMine.setSelected(false);
            viewPage.setCurrentItem(0);
        }
        if (event.getType() == 1001) {
            EventBus.getDefault().post(new UserEvent(1002));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {

        requestDicDataIndex();

        // The flag only becomes non-empty once "agree" is tapped, so the dialog reappears on every
        // launch until then.
        if (StringUtils.isEmpty(MyApplication.getIsNew())) {
            showDialog();
        }

        tvHome.setSelected(true);

        addFragments();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is re-evaluated on every resume from the shared static count, so a count
        // changed elsewhere shows when this screen returns.
        if (MyApplication.getMessageNumber() > 0) {
            tvNoticeNew.setVisibility(View.VISIBLE);
        } else {
            tvNoticeNew.setVisibility(View.GONE);
        }
    }

    private void addFragments() {
        fragments.add(new HomeFragment());
        fragments.add(new EquipmentFragment());
        fragments.add(new NoticeFragment());
        fragments.add(new UserFragment());

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        // With four pages and a limit of 4, every page is within range of the current one, so no
        // tab fragment is destroyed when switching.
        viewPage.setOffscreenPageLimit(4);
        viewPage.setCurrentItem(0);
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.Teldialog);
        dialog.setContentView(R.layout.dialog_new_app);
        // Both outside touches and the back key are blocked, so only the two buttons can close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        String content = "请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供交易相关基本功能，我们会收集、使用必要的信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // each link spans the six characters of 《…》 starting at the opening bracket
        final int agreementStart = content.indexOf("《");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putInt("showType", 0);
                // The document text is read from the data index at click time, not when the dialog
                // is built.
                bundle.putString("content", MyApplication.getDataIndex().get("SYS_PROTOCOL"));
                go(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the main colour without an underline.
                ds.setColor(getResources().getColor(R.color.colorMain));
                ds.setUnderlineText(false);
            }
        }, agreementStart, agreementStart + 6, 0);
        // The text holds two 《 characters; indexOf found the agreement title, and lastIndexOf
        // finds the privacy title that follows it.
        int lastPrivacy = content.lastIndexOf("《");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putInt("showType", 0);
                bundle.putString("content", MyApplication.getDataIndex().get("USER_SERVOCE_AGREEMENT"));
                go(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorMain));
                ds.setUnderlineText(false);
            }
        }, lastPrivacy, lastPrivacy + 6, 0);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder, TextView.BufferType.SPANNABLE);
        // Declining closes the app's main screen and leaves the flag empty.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        // Agreeing persists the non-empty value "not", which suppresses the dialog on later
        // launches.
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            MyApplication.setIsNew("not");
        });
    }

    @Override
    public void onBackPressed() {
        // For example, a press at t=10000 with exitTime 0 shows the toast and records 10000. A
        // press at 11500 is only 1500 ms later, so it exits. A press at 12500 would instead show
        // the toast again and restart the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            showToast("再按一次退出");
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through
        // MainActivity$$ViewBinder.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.layout_home, R.id.layout_equipment, R.id.layout_notice, R.id.layout_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each branch selects exactly one label and moves the pager to the index matching
            // addFragments.
            case R.id.layout_home:
                tvHome.setSelected(true);
                tvEquipment.setSelected(false);
                tvNotice.setSelected(false);
                tvMine.setSelected(false);
                viewPage.setCurrentItem(0);
                break;
            case R.id.layout_equipment:
                // A logged-out user is sent to login, and the current page and label selection
                // stay unchanged.
                if (MyApplication.getLoginUser() == null) {
                    go(LoginActivity.class);
                } else {
                    tvHome.setSelected(false);
                    tvEquipment.setSelected(true);
                    tvNotice.setSelected(false);
                    tvMine.setSelected(false);
                    viewPage.setCurrentItem(1);
                    // Only the equipment tab posts this event, each time it is shown.
                    EventBus.getDefault().post(new BindEvent(1001));
                }
                break;
            case R.id.layout_notice:
                if (MyApplication.getLoginUser() == null) {
                    go(LoginActivity.class);
                } else {
                    tvHome.setSelected(false);
                    tvEquipment.setSelected(false);
                    tvNotice.setSelected(true);
                    tvMine.setSelected(false);
                    viewPage.setCurrentItem(2);
                }
                break;
            case R.id.layout_mine:
                if (MyApplication.getLoginUser() == null) {
                    go(LoginActivity.class);
                } else {
                    tvHome.setSelected(false);
                    tvEquipment.setSelected(false);
                    tvNotice.setSelected(false);
                    tvMine.setSelected(true);
                    viewPage.setCurrentItem(3);
                }
                break;
            default:
                break;
        }
    }

}
