/*
 * Tests the Notice tab, the profile screens reached from the Mine tab, and the settings screen
 * against the test server, checking views, toasts, started intents and the logged-in user held by
 * MyApplication. Avatar tests drive the permission result and the picker result through
 * Robolectric's shadow activity. The settings tests first wait for their dictionary key in
 * MyApplication's data index, since the about, share and version views depend on those server
 * texts.
 */
package com.zentafen.pigeon.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.user.model.ui.activity.WebActivity;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.user.model.utils.http.SaveUserTool;
import com.user.model.utils.model.login.UserBean;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.ui.activity.user.personal.UpdateNameActivity;
import com.zentafen.pigeon.ui.activity.user.personal.UpdatePhoneActivity;
import com.zentafen.pigeon.ui.activity.user.personal.UserInfoActivity;
import com.zentafen.pigeon.ui.activity.user.setting.FeedbackActivity;
import com.zentafen.pigeon.ui.activity.user.setting.SettingActivity;
import com.zentafen.pigeon.ui.fragment.NoticeFragment;
import com.zentafen.pigeon.ui.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices, profile and settings. */
public class MineTest extends MineTestBase {

    @Test
    public void noticesLoadMoreDeleteOneAndClearAll() {
        // Ten notices per page: showing row 9 loads the two left.
        NoticeFragment notices = tab(R.id.layout_notice, NoticeFragment.class);
        RecyclerView rv = notices.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv) == 10);
        row(rv, 9); // showing the last row asks for the next page
        waitUntil(() -> rows(rv) == 12);
        assertEquals("您的设备 SG10003 已偏离航线，请及时查看。", text(rv, 0, R.id.item_name));
        // Deleting the newest notice moves the order notice up to row 0.
        tap(rv, 0, R.id.btn_delete);
        waitForToast("已删除");
        assertEquals(11, rows(rv));
        assertEquals("订单 1003 已发货，请注意查收。", text(rv, 0, R.id.item_name));
        tap(notices.getView().findViewById(R.id.title_right));
        waitForToast("已清空");
        assertEquals(0, rows(rv));
        // Opening the tab again after clearing still shows nothing, so the clear reached the
        // server.
        NoticeFragment again = tab(R.id.layout_notice, NoticeFragment.class);
        settle(again);
        assertEquals(0, rows(again.getView().findViewById(R.id.recycler_view)));
    }

    @Test
    public void profileFromMineShowsNameAndPhone() {
        View mine = tab(R.id.layout_mine, UserFragment.class).getView();
        assertEquals("鸽友0001", text(mine, R.id.tv_user_name));
        assertEquals(PHONE, text(mine, R.id.tv_user_phone));
        tap(mine.findViewById(R.id.layout_user));
        // The profile is started from main, the activity holding the Mine fragment.
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        assertEquals("鸽友0001", text(info, R.id.tv_user_name));
        assertEquals(PHONE, text(info, R.id.tv_user_phone));
        assertEquals(View.GONE, info.findViewById(R.id.image_arrow).getVisibility());
    }

    /**
     * Views of the popup shown last, such as the photo choices under the avatar.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void avatarFromAlbumIsUploadedAndSaved() throws Exception {
        UserInfoActivity info = fromMine(R.id.layout_user, UserInfoActivity.class);
        // MEMBER_IMG in the data index must be present before the avatar is changed.
        waitUntil(() -> MyApplication.getDataIndex().containsKey("MEMBER_IMG"));
        shadowOf(info.getApplication()).grantPermissions(Permission.Group.STORAGE);
        click(info, R.id.change_head);
        tap(popup(R.id.tv_choose_photo));
        // Choosing from the album starts a GET_CONTENT request for a result, which the test
        // answers with a small temp file.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = File.createTempFile("head", ".jpg");
        byte[] bytes = "a small picture".getBytes();
        Files.write(image.toPath(), bytes);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitForToast("上传成功");
        // After upload, the saved user's image URL points at the member image folder on the API
        // host.
        waitUntil(() -> MyApplication.getLoginUser().getImgurl().startsWith(apiHost() + "/oss/pigeon/member/img/"));
    }

    /**
     * Answers the last permission request with every permission denied, with results sized to the
     * permissions asked, then idles so the toast runs.
     */
    private static void deny(Activity a) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    @Test
    public void avatarWithPermissionsDeniedShowsTheirToasts() {
        UserInfoActivity info = fromMine(R.id.layout_user, UserInfoActivity.class);
        click(info, R.id.image_head);
        tap(popup(R.id.tv_take_photo));
        deny(info);
        waitForToast("没有相机权限是无法上传头像的哦~");
        click(info, R.id.change_head);
        tap(popup(R.id.tv_choose_photo));
        deny(info);
        waitForToast("没有储存权限是无法上传头像的哦~");
    }

    @Test
    public void nicknameIsCheckedSavedAndShownEverywhere() {
        UserInfoActivity info = fromMine(R.id.layout_user, UserInfoActivity.class);
        View mine = frag(UserFragment.class).getView();
        click(info, R.id.layout_user_name);
        UpdateNameActivity name = follow(info, UpdateNameActivity.class);
        assertEquals("鸽友0001", text(name, R.id.edit_name));
        // An empty nickname is refused; a new one shows on both the profile and the Mine fragment.
        type(name, R.id.edit_name, "");
        clickFor(name, R.id.tv_sure, "请输入昵称");
        type(name, R.id.edit_name, "飞鸽传书");
        clickFor(name, R.id.tv_sure, "修改成功");
        waitUntil(() -> "飞鸽传书".equals(text(info, R.id.tv_user_name)) && "飞鸽传书".equals(text(mine, R.id.tv_user_name)));
    }

    @Test
    public void phoneBindingChecksAndSaves() {
        // Login always brings a phone; the demo data's user 3 has none.
        MyApplication.setUser(new Gson().fromJson("{id:'3',token:'demo-token-3',nikename:'新鸽友',phone:''}", UserBean.class));
        UserInfoActivity info = fromMine(R.id.layout_user, UserInfoActivity.class);
        assertEquals("去绑定", text(info, R.id.tv_user_phone));
        click(info, R.id.layout_user_phone);
        UpdatePhoneActivity phone = follow(info, UpdatePhoneActivity.class);
        // Checks run in order: phone present, format (12345678901 fails, 13600000003 passes), code
        // present.
        clickFor(phone, R.id.tv_sure, "请输入手机号");
        type(phone, R.id.edit_phone, "12345678901");
        clickFor(phone, R.id.tv_sure, "请输入正确的手机号");
        type(phone, R.id.edit_phone, "13600000003");
        clickFor(phone, R.id.tv_sure, "请输入验证码");
        type(phone, R.id.edit_code, "5678");
        clickFor(phone, R.id.tv_sure, "绑定成功");
        waitUntil(() -> "13600000003".equals(text(info, R.id.tv_user_phone)));
    }

    /**
     * Waits for ANDROID_SHARE in the data index, which the share test reads.
     */
    private SettingActivity openSettings() {
        SettingActivity settings = fromMine(R.id.tv_setting, SettingActivity.class);
        waitUntil(() -> MyApplication.getDataIndex().containsKey("ANDROID_SHARE"));
        return settings;
    }

    @Test
    public void aboutAgreementPrivacyShowDictionaryTextsAndVersion() throws Exception {
        SettingActivity settings = openSettings();
        assertEquals("1.0", text(settings, R.id.tv_version));
        int[] items = {R.id.tv_about, R.id.tv_agreement, R.id.tv_hide};
        String[] titles = {"关于我们", "用户协议", "隐私政策"};
        for (int i = 0; i < items.length; i++) {
            // allowNextGo comes before each click, since each of the three items starts its own
            // web page from settings.
            allowNextGo(settings);
            click(settings, items[i]);
            Intent intent = nextStarted(settings);
            WebActivity web = start(WebActivity.class, intent);
            assertEquals(titles[i], text(web, R.id.title_tv_message));
            String page = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
            // The page is the dictionary text loaded into the WebView, holding its title as a
            // heading.
            assertTrue(page, page.contains("<h3>" + titles[i] + "</h3>"));
        }
    }

    @Test
    public void shareSheetGetsTheTextAndLink() {
        SettingActivity settings = openSettings();
        click(settings, R.id.tv_share);
        Intent chooser = nextStarted(settings);
        // The share chooser wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("搜鸽尔", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(apiHost() + "/page/share"));
    }

    @Test
    public void feedbackIsCheckedAndSent() {
        SettingActivity settings = openSettings();
        click(settings, R.id.tv_feedback);
        FeedbackActivity feedback = follow(settings, FeedbackActivity.class);
        clickFor(feedback, R.id.tv_upload, "请先提供您的建议~");
        type(feedback, R.id.edit_content, "希望增加夜间模式");
        // The counter shows typed characters over the limit, 8 for 希望增加夜间模式.
        assertEquals("8/100", text(feedback, R.id.tv_edit_number));
        clickFor(feedback, R.id.tv_upload, "已提交");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutClearsTheUser() {
        SettingActivity settings = openSettings();
        click(settings, R.id.tv_login_out);
        // Logging out clears the user in memory and in storage, starts login and closes settings.
        assertNull(MyApplication.getLoginUser());
        assertNull(SaveUserTool.read(settings));
        started(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // Pausing and resuming main makes the Mine fragment show 点击登录 again.
        mainController.pause().resume();
        idle();
        assertEquals("点击登录", text(frag(UserFragment.class).getView(), R.id.tv_user_name));
    }
}
