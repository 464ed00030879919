/*
 * Boots the app as a launcher would: resolves the MAIN/LAUNCHER activity, starts it, waits for the
 * home banner's pager to fill from AppTest's per-test server, checks that view_page shows its
 * first page, then draws the window into a PNG.
 */
package com.zentafen.pigeon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zentafen.pigeon.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/** The start: the launcher activity from the manifest, with the server running; writes target/screens/home.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStartTest extends AppTest {

    @Test
    public void launcherShowsHomeWithServerBanners() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.zentafen.pigeon");
        launch.setComponent(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.getComponentName());
        // Loading the resolved class by name lets the manifest choose the activity; asSubclass
        // throws if it is not an Activity.
        Activity main = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        assertEquals(MainActivity.class, main.getClass());
        ConvenientBanner banner = main.findViewById(R.id.home_banner);
        // The banner's first child is treated as its ViewPager; the wait is needed because banner
        // data arrives over HTTP, and waitUntil fails after 10 seconds.
        waitUntil(() -> banner.getChildCount() > 0 && ((ViewPager) banner.getChildAt(0)).getAdapter() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 0);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_page)).getCurrentItem());

        View root = main.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this relies on the decor view having
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
