package com.zentafen.pigeon.device;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zentafen.pigeon.AppTest;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.MainActivity;
import com.zentafen.pigeon.ui.activity.equipment.ScanSbActivity;
import com.zentafen.pigeon.ui.fragment.EquipmentFragment;

import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.robolectric.Shadows.shadowOf;

/** The 设备 tab of a logged-in user, and the rows it shows (a tall screen, so that every row is laid out). */
@Config(qualifiers = "h1000dp")
abstract class DeviceTestBase extends AppTest {
    protected MainActivity main;
    protected EquipmentFragment devices;

    /** Launches, logs in, and leaves the 设备 tab's fragment in {@link #devices} (tab not yet tapped). */
    protected void launchAndLogin(String phone) {
        main = start(MainActivity.class);
        login(phone);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof EquipmentFragment) {
                devices = (EquipmentFragment) f;
            }
        }
    }

    /** Launches, logs in, taps the 设备 tab and waits for its rows. */
    protected void openDevices(String phone, int count) {
        launchAndLogin(phone);
        click(main, R.id.layout_equipment);
        waitUntil(() -> rings().size() == count);
    }

    protected View view(int id) {
        return devices.getView().findViewById(id);
    }

    protected List<View> rows() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView rv = (RecyclerView) view(R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    protected List<String> rings() {
        List<String> rings = new ArrayList<>();
        for (View row : rows()) {
            rings.add(text(row, R.id.item_name));
        }
        return rings;
    }

    protected View row(String ring) {
        for (View row : rows()) {
            if (ring.equals(text(row, R.id.item_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + ring + " in " + rings());
    }

    /** What the scanner library does when the camera decodes a code. */
    protected static void scan(ScanSbActivity scanner, String text) {
        ((QRCodeView.Delegate) read(QRCodeView.class, "mDelegate", scanner.findViewById(R.id.zxing_view))).onScanQRCodeSuccess(text);
    }
}
