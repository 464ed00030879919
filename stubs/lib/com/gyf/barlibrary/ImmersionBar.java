// Stand-in for ImmersionBar 2.3 (com.gyf.barlibrary): records the status-bar settings and applies
// dark status-bar icons (API 23+) and fitsSystemWindows on the content view when init() runs.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ImmersionBar {
    private final Activity activity;
    private boolean darkFont;
    private boolean fits;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static boolean isSupportStatusBarDarkFont() {
        // Checks only API 23 and up; the library also counts some vendor ROMs below API 23 as
        // supporting dark status-bar icons.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public void init() {
        if (activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (darkFont && isSupportStatusBarDarkFont()) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (fits) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    /**
     * Empty here; the library releases the state it keeps for each activity.
     */
    public void destroy() {
    }
}
