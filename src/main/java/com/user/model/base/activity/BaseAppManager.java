/*
 * Keeps one process-wide stack of activities. Add and remove both lock the single shared instance,
 * so calls made from different threads run one at a time.
 */
package com.user.model.base.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class BaseAppManager {

    private static final BaseAppManager instance = new BaseAppManager();
    private final Stack<Activity> activities = new Stack<>();

    private BaseAppManager() {
    }

    public static BaseAppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing the activity first means that adding it again moves it to the top instead of
        // stacking a duplicate.
        activities.remove(activity);
        activities.push(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
