/*
 * Shared helpers for tests of the 我的 tab. They log in when needed, build MainActivity through a
 * Robolectric controller, switch to a tab and take the wanted fragment from the support fragment
 * manager. Taps and list scrolls drain the main looper so that posted work has run before the
 * caller asserts. fromMine chains tab, a tap on an entry and follow, which checks that the next
 * started intent names the expected activity and then starts it. pending and settle read a
 * screen's HttpTool call set so a test can wait until no request is open.
 */
package com.zentafen.pigeon.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.user.model.base.activity.BaseActivity;
import com.user.model.base.fragment.BaseFragment;
import com.user.model.utils.http.HttpTool;
import com.zentafen.pigeon.AppTest;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.MainActivity;
import com.zentafen.pigeon.ui.fragment.UserFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login and its tabs, following started screens, list rows. */
abstract class MineTestBase extends AppTest {
    /**
     * Set by tab so that subclasses can drive the activity's lifecycle; both fields stay null
     * until tab has run.
     */
    ActivityController<MainActivity> mainController;
    MainActivity main;

    /**
     * Runs the tasks already queued on the main looper; without this, a click that posts work
     * would leave the UI unchanged when the test reads it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        v.performClick();
        idle();
    }

    static void clickFor(Activity a, int id, String toast) {
        click(a, id);
        waitForToast(toast);
    }

    /** Logs in unless a user is set, opens the main screen on a tab and returns its fragment. */
    <F extends Fragment> F tab(int tabId, Class<F> cls) {
        if (MyApplication.getLoginUser() == null) {
            login(PHONE);
        }
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        click(main, tabId);
        return frag(cls);
    }

    <F extends Fragment> F frag(Class<F> cls) {
        // findFirst().get() throws NoSuchElementException when no fragment of cls is attached, so
        // the tab must already be showing.
        return cls.cast(main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    /** Taps an entry of the 我的 tab and opens the screen it starts. */
    <A extends Activity> A fromMine(int entry, Class<A> cls) {
        tap(tab(R.id.layout_mine, UserFragment.class).getView().findViewById(entry));
        return follow(main, cls);
    }

    static <A extends Activity> A follow(Activity from, Class<A> cls) {
        Intent intent = nextStarted(from);
        // A missing intent is compared as null, so a screen that started nothing fails on this
        // assertion and not with a NullPointerException.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Requests of a screen still waiting for their answer. */
    static int pending(Object screen) {
        // Activities and fragments keep the tool in a field of their own base class, so the
        // declaring class is chosen by the screen's type; anything that is not an Activity is read
        // as a BaseFragment.
        Object tool = read(screen instanceof Activity ? BaseActivity.class : BaseFragment.class, "httpTool", screen);
        Set<?> calls = (Set<?>) read(HttpTool.class, "calls", tool);
        // Synchronizing on the set means its size is read while no thread holding the same lock is
        // changing it.
        synchronized (calls) {
            return calls.size();
        }
    }

    static void settle(Object screen) {
        waitUntil(() -> pending(screen) == 0);
    }

    /** Data rows shown (the empty view is not one). */
    static int rows(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        // A single item whose view type is not 0 is taken as the empty view. For example, count 1
        // with type 1 gives 0 rows, and count 1 with type 0 gives 1.
        return a.getItemCount() == 1 && a.getItemViewType(0) != 0 ? 0 : a.getItemCount();
    }

    static String text(RecyclerView rv, int position, int id) {
        return text(row(rv, position), id);
    }

    static void tap(RecyclerView rv, int position, int id) {
        tap(row(rv, position).findViewById(id));
    }

    static View row(RecyclerView rv, int position) {
        // A holder exists only after its row is laid out, so the list is scrolled and the looper
        // idled first. A position that still has no holder throws a NullPointerException here.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
