/*
 * Starts MainActivity the way the launcher would, then checks the first-run agreement dialog, tab
 * switching that asks for login, the login form's input checks, the home page's server banners and
 * pull to refresh, banner taps, and pressing back twice to exit. restart stands in for a new
 * process: it clears the application's static user state and runs onCreate again, so tests can
 * check what persists. Helpers find a fragment's view, search a view tree for text, count banner
 * dots and play a pull gesture as touch events.
 */
package com.zentafen.pigeon.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.user.model.ui.activity.WebActivity;
import com.user.model.utils.http.HttpTool;
import com.zentafen.pigeon.AppTest;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.MainActivity;
import com.zentafen.pigeon.ui.activity.home.shop.ShopDetailActivity;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.ui.fragment.EquipmentFragment;
import com.zentafen.pigeon.ui.fragment.HomeFragment;
import com.zentafen.pigeon.ui.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start, agreement, tabs, login, home and banner taps, from the launcher with stubs/server. */
public class StartTest extends AppTest {
    /**
     * The two arrays line up by index: layout i is the tap target of tab i, which is also page i
     * of the ViewPager, as assertTabSelected assumes.
     */
    private static final int[] LAYOUTS = {R.id.layout_home, R.id.layout_equipment, R.id.layout_notice, R.id.layout_mine};
    private static final int[] TABS = {R.id.tv_home, R.id.tv_equipment, R.id.tv_notice, R.id.tv_mine};
    /**
     * Set by launch so that a test can pause and resume the latest MainActivity.
     */
    private ActivityController<MainActivity> mainController;

    /** The launcher's MAIN/LAUNCHER activity, as the manifest names it. */
    private MainActivity launch() {
        // The component comes from resolving the MAIN/LAUNCHER intent through the package manager;
        // if nothing resolves, resolveActivity returns null and this line throws.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zentafen.pigeon");
        launch.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.getComponentName());
        mainController = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Idling runs the work posted during setup, such as showing the agreement dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return mainController.get();
    }

    /** Launches and answers 同意 when the agreement shows. */
    private MainActivity launchAccepted() {
        MainActivity main = launch();
        Dialog dialog = agreement();
        // There is no dialog once the agreement was accepted earlier, so a later launch simply
        // skips it.
        if (dialog != null) {
            dialog.findViewById(R.id.tv_sure).performClick();
        }
        return main;
    }

    private static Dialog agreement() {
        // Any showing dialog with a tv_sure button counts as the agreement; null means none is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_sure) != null) {
                return d;
            }
        }
        return null;
    }

    /** A new process: statics start empty and the Application's onCreate reads the stored state back. */
    private static void restart() {
        // Statics survive between launches within the JVM, so they are reset by hand; onCreate
        // then reloads what the app stored, such as the logged-in user.
        MyApplication.setUser(null);
        MyApplication.setMessageNumber(0);
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static View page(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // A missing fragment fails the test with the class name.
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given text; a
     * partial match doesn't count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int dots(ConvenientBanner banner) {
        // Child 0 of the banner is its pager and child 1 is taken as the dot container, so its
        // child count is the number of banner pages.
        return ((ViewGroup) banner.getChildAt(1)).getChildCount();
    }

    /** A finger pulling the page down and letting go. */
    private static void pull(View layout) throws Exception {
        // Every event shares one timestamp. After a down at y=10, the finger moves in 30px steps
        // from y=30 to y=1200, 40 moves in all, then lifts at 1200.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1200, 0));
        // Robolectric plays no view animation: end the spinner's, which hands the pull to the listener.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Only children that have an animation set are ended, which includes the refresh spinner.
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            View child = ((ViewGroup) layout).getChildAt(i);
            if (child.getAnimation() != null) {
                end.invoke(child);
            }
        }
    }

    private static void assertTabSelected(MainActivity main, int index) {
        assertEquals(index, ((ViewPager) main.findViewById(R.id.view_page)).getCurrentItem());
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = main.findViewById(TABS[i]);
            assertEquals(i == index, tab.isSelected());
            // The selected tab's text is 0xFF2AC2AC and the others are 0xFF999999, ARGB values
            // compared with the current text color.
            assertEquals(i == index ? 0xFF2AC2AC : 0xFF999999, tab.getCurrentTextColor());
        }
    }

    @Test
    public void agreementLinksShowDictionaryTextsDeclineClosesAcceptIsKept() throws Exception {
        MainActivity main = launch();
        Dialog dialog = agreement();
        assertNotNull(dialog);
        // The link texts depend on the dictionary, so the test waits for this key before reading
        // the spans.
        waitUntil(() -> MyApplication.getDataIndex().containsKey("USER_SERVOCE_AGREEMENT"));
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first two clickable spans must be the two bracketed titles, in this order.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // The first link opens a WebActivity titled with the agreement and loading its HTML. The
        // second starts one with title, showType 0 and HTML content extras.
        links[0].onClick(content);
        Intent intent = nextStarted(main);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = start(WebActivity.class, intent);
        assertEquals("用户协议", text(web.getWindow().getDecorView(), R.id.title_tv_message));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("<h3>用户协议</h3>"));
        allowNextGo(main);
        links[1].onClick(content);
        intent = nextStarted(main);
        assertEquals("隐私政策", intent.getStringExtra("title"));
        assertEquals(0, intent.getIntExtra("showType", -1));
        assertTrue(intent.getStringExtra("content").startsWith("<h3>隐私政策</h3>"));

        // Declining finishes the app. After a restart the dialog shows again because nothing was
        // kept; accepting hides it, and after another restart it no longer shows.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        restart();
        launch();
        dialog = agreement();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertNull(agreement());
        restart();
        launch();
        assertNull(agreement());
    }

    @Test
    public void tabsOpenLoginUntilSomeoneIsLoggedInThenTheirPages() throws Exception {
        MainActivity main = launchAccepted();
        assertTabSelected(main, 0);
        // While logged out, each of tabs 1 to 3 starts login and the selection stays on tab 0.
        for (int i = 1; i < 4; i++) {
            allowNextGo(main);
            click(main, LAYOUTS[i]);
            started(main, LoginActivity.class);
            assertTabSelected(main, 0);
        }
        login(PHONE);
        // After login, the order 1, 2, 3, 0 also checks the return to home, with no screen started
        // for any tab.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(main, LAYOUTS[i]);
            assertNull(nextStarted(main));
            assertTabSelected(main, i);
        }
    }

    @Test
    public void loginChecksInputThenTheUserShowsEverywhereAndSurvivesRestart() throws Exception {
        MainActivity main = launchAccepted();
        View badge = main.findViewById(R.id.tv_notice_new);
        assertEquals(View.GONE, badge.getVisibility());
        click(main, R.id.layout_mine);
        LoginActivity login = start(LoginActivity.class, nextStarted(main));
        click(login, R.id.tv_login);
        // Input is checked in order: an empty phone, then the 10-digit 1380000000, then a missing
        // code, each with its own toast; only a full phone plus a code logs in.
        assertEquals("请输入手机号", latestToast());
        type(login, R.id.edit_phone, "1380000000");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", latestToast());
        type(login, R.id.edit_phone, PHONE);
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", latestToast());
        type(login, R.id.edit_code, "1234");
        click(login, R.id.tv_login);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // The badge is checked after a pause and resume, the point at which the two unread notices
        // are expected to show.
        mainController.pause().resume();
        assertEquals(View.VISIBLE, badge.getVisibility()); // two unread notices

        View mine = page(main, UserFragment.class);
        waitUntil(() -> "鸽友0001".equals(text(mine, R.id.tv_user_name)));
        assertEquals(PHONE, text(mine, R.id.tv_user_phone));
        click(main, R.id.layout_equipment);
        waitUntil(() -> shows(page(main, EquipmentFragment.class), "2023-19-0012347"));

        // The token is the same after restart, so the login is stored and not only held in
        // statics; the relaunched screen then opens 我的 without asking for login.
        String token = MyApplication.getLoginUser().getToken();
        restart();
        assertEquals(token, MyApplication.getLoginUser().getToken());
        MainActivity again = launchAccepted();
        click(again, R.id.layout_mine);
        assertNull(nextStarted(again));
        assertTabSelected(again, 3);
        assertEquals("鸽友0001", text(page(again, UserFragment.class), R.id.tv_user_name));
        waitUntil(() -> shows(page(again, EquipmentFragment.class), "2023-19-0012345"));
    }

    @Test
    public void homeShowsServerBannersAndEntryImagesAndPullReloads() throws Exception {
        MainActivity main = launchAccepted();
        View home = page(main, HomeFragment.class);
        ConvenientBanner banner = home.findViewById(R.id.home_banner);
        waitUntil(() -> dots(banner) == 3);
        ImageView shop = home.findViewById(R.id.banner_shop);
        ImageView see = home.findViewById(R.id.banner_see);
        waitUntil(() -> shop.getDrawable() instanceof GlideBitmapDrawable && see.getDrawable() instanceof GlideBitmapDrawable);

        // Removing the third banner from the server data and pulling to refresh reloads from the
        // server, so the dots go from 3 to 2.
        serverData().getAsJsonArray("banners").remove(2);
        pull(home.findViewById(R.id.refresh_layout));
        waitUntil(() -> dots(banner) == 2);
    }

    @Test
    public void uploadAddressPutsTheBucketAfterAnHttpsScheme() {
        // Given an https endpoint in the dictionary, baseUrl gets the bucket name as the first
        // host label, placed right after the scheme.
        serverData().getAsJsonObject("dict").addProperty("ALIYUN_UPLOAD_ENDPOINT", "https://oss-cn.example.com");
        MainActivity main = launch();
        waitUntil(() -> MyApplication.getDataIndex().containsKey("ALIYUN_UPLOAD_ENDPOINT"));
        assertEquals("https://pigeon.oss-cn.example.com", main.baseUrl);
    }

    @Test
    public void homeWithoutServerSaysSo() {
        // With the server stopped, the home request fails with the shared network-error toast and
        // no banner pages appear.
        server.stop();
        MainActivity main = launchAccepted();
        waitForToast(HttpTool.NET_ERROR);
        assertEquals(0, dots(page(main, HomeFragment.class).findViewById(R.id.home_banner)));
    }

    @Test
    public void bannerTapOpensProductWebPageOrTextOnceLoggedIn() throws Exception {
        MainActivity main = launchAccepted();
        ConvenientBanner banner = page(main, HomeFragment.class).findViewById(R.id.home_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Waiting for three dots and three pager children makes sure every page view exists before
        // one is clicked.
        waitUntil(() -> dots(banner) == 3 && pager.getChildCount() == 3);
        pager.getChildAt(0).performClick();
        started(main, LoginActivity.class);

        // Login rebuilds the banner with a new adapter; waiting for a different adapter instance
        // avoids clicking the stale pages.
        Object before = pager.getAdapter();
        login(PHONE);
        waitUntil(() -> pager.getAdapter() != before && pager.getChildCount() == 3);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            pager.getChildAt(i).performClick();
            Intent intent = nextStarted(main);
            // Intents are keyed by class name plus showType, which is -1 when absent, so the three
            // taps map to a product detail, a URL page (1) and an HTML article (0) whatever the
            // banner order.
            opened.put(intent.getComponent().getClassName() + intent.getIntExtra("showType", -1), intent);
        }
        Intent product = opened.get(ShopDetailActivity.class.getName() + "-1");
        ShopDetailActivity detail = start(ShopDetailActivity.class, product);
        waitUntil(() -> "信鸽GPS定位器 标准版".equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));

        WebActivity link = start(WebActivity.class, opened.get(WebActivity.class.getName() + "1"));
        assertEquals("详情", text(link.getWindow().getDecorView(), R.id.title_tv_message));
        assertEquals(apiHost() + "/page/news", shadowOf((WebView) link.findViewById(R.id.web_view)).getLastLoadedUrl());
        WebActivity article = start(WebActivity.class, opened.get(WebActivity.class.getName() + "0"));
        assertTrue(shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("<h3>秋季赛报名开始</h3>"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = launchAccepted();
        // The first press only shows a toast. After the 2.1 s sleep the window has passed, so the
        // next press warns again instead of exiting, and a press right after that exits.
        main.onBackPressed();
        assertEquals("再按一次退出", latestToast());
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
