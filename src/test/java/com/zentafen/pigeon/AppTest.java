package com.zentafen.pigeon;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.user.model.base.activity.BaseAppCompatActivity;
import com.user.model.base.basic.BaseApplication;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pigeonserver.PigeonServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a fresh stubs/server on the api_host port for every test, and waiting on the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800000001";
    protected PigeonServer server;

    @Before
    public void startServer() throws Exception {
        server = PigeonServer.start(URI.create(apiHost()).getPort());
        BaseApplication.getDataIndex().clear();
        MyApplication.setMessageNumber(0);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The api_host setting (scheme, host and port) that the app calls and the test server listens on. */
    protected static String apiHost() {
        return RuntimeEnvironment.getApplication().getString(R.string.api_host);
    }

    /** A private field's value: what a stand-in or a screen holds and shows no other way. */
    protected static Object read(Class<?> c, String field, Object o) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The overlays on a map stand-in, as its MapView draws them. */
    @SuppressWarnings("unchecked")
    protected static List<Overlay> overlays(BaiduMap map) {
        return new ArrayList<>((List<Overlay>) read(BaiduMap.class, "overlays", map));
    }

    /** The centre of a map stand-in. */
    protected static LatLng centre(BaiduMap map) {
        return ((MapStatus) read(BaiduMap.class, "status", map)).target;
    }

    /** Sets what the Alipay stand-in answers (null: cancelled); a paid answer comes only from tests. */
    protected static void alipayAnswers(String resultStatus) throws Exception {
        Field f = PayTask.class.getDeclaredField("resultStatusForTests");
        f.setAccessible(true);
        f.set(null, resultStatus);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** The text of the latest toast: BaseActivity.showToast puts it in the custom view's message_tv. */
    protected static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message_tv);
        return message != null ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(latestToast()));
    }

    protected static <A extends Activity> A start(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static <A extends Activity> A start(Class<A> cls) {
        return start(cls, null);
    }

    /** go(..) drops a call made within 1.5 s of the previous one: lets the next one through. */
    protected static void allowNextGo(Activity activity) throws Exception {
        Field f = BaseAppCompatActivity.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(activity, 0);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next activity started from {@code from} and checks its class. */
    protected static Intent started(Activity from, Class<?> cls) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view with the id inside root (id 0: root itself). */
    protected static void clickIn(View root, int id) {
        (id == 0 ? root : root.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on a MyRefreshLayout: SwipeRefreshLayout hands the gesture to its listener. */
    protected static void refresh(View layout) {
        ((SwipeRefreshLayout.OnRefreshListener) read(SwipeRefreshLayout.class, "mListener", layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The running stubs/server's in-memory data, to change what it answers next. */
    protected JsonObject serverData() {
        return (JsonObject) read(PigeonServer.class, "db", server);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through LoginActivity as the given phone. */
    protected static void login(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_code, "1234");
        click(login, R.id.tv_login);
        waitUntil(() -> MyApplication.getLoginUser() != null);
    }
}
