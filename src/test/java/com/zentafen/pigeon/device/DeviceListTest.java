/*
 * Robolectric tests of the device tab. They read the rows of the device list and drive the
 * scanner, bind, unbind-fee, unbind-success and foot-ring edit screens by hand, then check toasts,
 * started intents and the reloaded list. Each test opens the tab through openDevices, which logs
 * in with a phone number and waits for a given row count. PHONE's four-device account and the
 * one-device account "13900000002" fix what every test expects. A screen that a tap starts does
 * not run by itself: the test takes the recorded intent and starts the activity.
 */
package com.zentafen.pigeon.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.equipment.BindSbActivity;
import com.zentafen.pigeon.ui.activity.equipment.ScanSbActivity;
import com.zentafen.pigeon.ui.activity.equipment.UnbindSbActivity;
import com.zentafen.pigeon.ui.activity.equipment.UnbindSuccessActivity;
import com.zentafen.pigeon.ui.activity.equipment.UpdateBindActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device list, binding by scan, the unbind fee, foot ring edits and unbinding. */
public class DeviceListTest extends DeviceTestBase {
    /**
     * Foot rings of PHONE's four devices, in the order the list shows them; R2's device is
     * SG10002, as editAFootRing shows.
     */
    private static final String R1 = "2023-19-0012345", R2 = "2023-19-0012346", R3 = "2023-19-0012347", R4 = "2022-19-0088801";

    /**
     * Runs after every test, so the "9000" payment answer that the unbind-fee test sets before its
     * retry does not carry into the next test.
     */
    @After
    public void resetAlipay() throws Exception {
        alipayAnswers(null);
    }

    /**
     * Opens the scanner the way the title bar's right button does, and returns the started
     * ScanSbActivity.
     */
    private ScanSbActivity openScanner() {
        // Granting camera and storage first makes the tap go straight to the scanner. Without the
        // grant the tab asks for permissions instead, as
        // bindStopsOnDeniedCameraOwnDeviceAndShortFootRing shows.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickIn(devices.getView(), R.id.title_right);
        return start(ScanSbActivity.class, started(main, ScanSbActivity.class));
    }

    // ------------------------------------------------------------------ flows

    @Test
    public void listShowsStatesAndBattery() {
        openDevices(PHONE, 4);
        assertEquals(Arrays.asList(R1, R2, R3, R4), rings());
        // Each entry is a ring, its status text and its battery text for the three devices that
        // show a battery; the offline R4 is checked apart because its battery view is hidden, not
        // blank.
        String[][] want = {{R1, "在线", "86%"}, {R2, "飞行中", "64%"}, {R3, "偏航", "35%"}};
        for (String[] w : want) {
            assertEquals(w[1], text(row(w[0]), R.id.item_status));
            assertEquals(w[2], text(row(w[0]), R.id.tv_battery));
            assertEquals(View.VISIBLE, row(w[0]).findViewById(R.id.tv_battery).getVisibility());
        }
        assertEquals("离线", text(row(R4), R.id.item_status));
        assertEquals(View.GONE, row(R4).findViewById(R.id.tv_battery).getVisibility());
        // With at least one device, the list layout shows and the empty layout stays hidden.
        assertEquals(View.VISIBLE, view(R.id.layout_have).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_not).getVisibility());
    }

    @Test
    public void scanAFreeDeviceAndBindItWithAFootRing() throws Exception {
        openDevices(PHONE, 4);
        ScanSbActivity scanner = openScanner();
        // SG30001 is bound to no one, so the scan leads to the bind screen, and the scanner
        // finishes once it has handed the number on.
        scan(scanner, "SG30001");
        BindSbActivity bind = start(BindSbActivity.class, started(scanner, BindSbActivity.class));
        assertTrue(scanner.isFinishing());
        assertEquals("SG30001", text(bind.getWindow().getDecorView(), R.id.tv_sb_number));
        type(bind, R.id.edit_number, "2024-19-0000009");
        click(bind, R.id.tv_bind);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        // After the bind toast the list reloads with five rows, and the new device shows as
        // offline ("离线").
        waitUntil(() -> rings().size() == 5);
        assertEquals("离线", text(row("2024-19-0000009"), R.id.item_status));
    }

    @Test
    public void scanADeviceBoundElsewhereAndPayTheUnbindFee() throws Exception {
        openDevices(PHONE, 4);
        // The test waits for the EQPRICE entry in the application's data index before scanning, so
        // that the unbind screen opened next can show the ¥30 fee.
        waitUntil(() -> MyApplication.getDataIndex().containsKey("EQPRICE"));
        ScanSbActivity scanner = openScanner();
        // SG20001 is bound to another account, so the scanner sends its number as the "sbResult"
        // extra to the unbind screen instead of the bind screen.
        scan(scanner, "SG20001");
        Intent intent = started(scanner, UnbindSbActivity.class);
        assertEquals("SG20001", intent.getStringExtra("sbResult"));
        UnbindSbActivity unbind = start(UnbindSbActivity.class, intent);
        assertEquals("SG20001", text(unbind.getWindow().getDecorView(), R.id.tv_foot_number));
        assertEquals("¥30", text(unbind.getWindow().getDecorView(), R.id.unbind_price));

        // No payment answer has been set yet, so the first payment fails and a dialog asks whether
        // to pay again.
        click(unbind, R.id.sure_pay);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付失败，是否重新支付", shadowOf(retry).getMessage().toString());
        // The answer is set before the retry button is tapped, so the second payment succeeds. The
        // unbind screen then finishes and opens the success screen, which shows the same ¥30.
        alipayAnswers("9000");
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent success = started(unbind, UnbindSuccessActivity.class);
        assertTrue(unbind.isFinishing());
        UnbindSuccessActivity done = start(UnbindSuccessActivity.class, success);
        assertEquals("¥30", text(done.getWindow().getDecorView(), R.id.tv_price));
    }

    @Test
    public void editAFootRing() {
        openDevices(PHONE, 4);
        // The edit button of R2's row passes that row's device id, SG10002, not its foot ring.
        clickIn(row(R2), R.id.btn_edit);
        Intent intent = started(main, UpdateBindActivity.class);
        assertEquals("SG10002", intent.getStringExtra("id"));
        UpdateBindActivity edit = start(UpdateBindActivity.class, intent);
        type(edit, R.id.edit_number, "2024-19-7777777");
        click(edit, R.id.tv_upload);
        waitForToast("修改成功");
        waitUntil(() -> rings().contains("2024-19-7777777"));
        // The edited ring keeps its place between R1 and R3 and the row keeps its status, so the
        // edit changes only the foot ring.
        assertEquals(Arrays.asList(R1, "2024-19-7777777", R3, R4), rings());
        assertEquals("飞行中", text(row("2024-19-7777777"), R.id.item_status));
    }

    @Test
    public void unbindFromTheList() {
        openDevices(PHONE, 4);
        clickIn(row(R4), R.id.image_check);
        // Unbinding from the row's own button shows no confirmation dialog: the toast follows the
        // tap, and the list reloads to the other three rings in the same order.
        clickIn(row(R4), R.id.btn_unbind);
        waitForToast("已解绑");
        waitUntil(() -> rings().size() == 3);
        assertEquals(Arrays.asList(R1, R2, R3), rings());
        // the unbound device left the selection with the list
        clickIn(devices.getView(), R.id.tv_see_location);
        waitForToast("请选择需要查看的训况");
        assertNull(nextStarted(main));
    }

    // ------------------------------------------------------------------ rules

    @Test
    @Config(qualifiers = "h2000dp") // all 12 rows laid out
    public void listPagesWithoutRepeatsAndPullStartsOver() throws Exception {
        // 8 more devices: 12 in all, a first page of 10 and a second of 2
        List<String> all = new ArrayList<>(Arrays.asList(R1, R2, R3, R4));
        // Each added device has a new id and ring: for i = 1 it is SG11001 with ring
        // 2024-19-0000001, and for i = 8 it is SG11008 with 2024-19-0000008. All have state "1",
        // battery 50 and an empty team id.
        for (int i = 1; i <= 8; i++) {
            JsonObject device = new JsonObject();
            device.addProperty("id", "SG1100" + i);
            device.addProperty("userId", "1");
            device.addProperty("footRing", "2024-19-000000" + i);
            device.addProperty("state", "1");
            device.addProperty("bat", 50);
            device.addProperty("teamId", "");
            // Adding the devices to serverData before the tab opens means the first load already
            // sees twelve.
            serverData().getAsJsonArray("devices").add(device);
            all.add("2024-19-000000" + i);
        }
        openDevices(PHONE, 12);
        assertEquals(all, rings());

        // A pull to refresh must reload from the first page and replace the rows. The count stays
        // at 12 and the order is unchanged, so no page is appended twice.
        refresh(view(R.id.refresh_layout));
        waitUntil(() -> rings().size() == 12);
        assertEquals(all, rings());
    }

    @Test
    public void unbindingTheLastDeviceShowsTheEmptyView() {
        // This account has one device, so unbinding it leaves the list empty.
        openDevices("13900000002", 1);
        assertEquals(View.VISIBLE, view(R.id.layout_have).getVisibility());
        clickIn(rows().get(0), R.id.btn_unbind);
        waitForToast("已解绑");
        // The empty layout shows only after the reload that follows the unbind toast, so the test
        // waits for it instead of checking at once.
        waitUntil(() -> view(R.id.layout_not).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.layout_have).getVisibility());
    }

    @Test
    public void bindStopsOnDeniedCameraOwnDeviceAndShortFootRing() throws Exception {
        openDevices(PHONE, 4);
        // No permission has been granted here, so the tap asks for permissions instead of opening
        // the scanner.
        clickIn(devices.getView(), R.id.title_right);
        waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Every requested permission is denied, with as many results as the request has
        // permissions.
        int[] denied = new int[ask.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, denied);
        waitForToast("请开启权限，否则可能无法使用部分功能");
        // The only intent started is the permission request itself; no scanner follows the denial.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        assertNull(nextStarted(main));

        ScanSbActivity scanner = openScanner();
        // SG10001 is already one of this account's devices, so the scanner shows a toast, stays
        // open and starts nothing.
        scan(scanner, "SG10001");
        waitForToast("该设备已绑定");
        assertFalse(scanner.isFinishing());
        assertNull(nextStarted(scanner));

        // The bind screen is started directly with the "sbResult" extra the scanner would send, so
        // the short ring is tested without a scan.
        Intent intent = new Intent().putExtra("sbResult", "SG30001");
        BindSbActivity bind = start(BindSbActivity.class, intent);
        // Two characters are fewer than the three the message asks for, so the bind is refused and
        // the screen stays open.
        type(bind, R.id.edit_number, "12");
        click(bind, R.id.tv_bind);
        waitForToast("请输入3-20位足环编号");
        assertFalse(bind.isFinishing());
    }

    @Test
    public void footRingEditRefusesEmptyAndUnchanged() {
        // The screen fills the field from the "footRing" extra, so pressing upload at once sends
        // the unchanged ring.
        UpdateBindActivity edit = start(UpdateBindActivity.class,
                new Intent().putExtra("id", "SG10001").putExtra("footRing", R1));
        assertEquals(R1, text(edit.getWindow().getDecorView(), R.id.edit_number));
        click(edit, R.id.tv_upload);
        waitForToast("您还没有修改足环号码哦~");
        // An empty field gets its own message, different from the unchanged-ring one, and neither
        // closes the screen.
        type(edit, R.id.edit_number, "");
        click(edit, R.id.tv_upload);
        waitForToast("请输入足环号码");
        assertFalse(edit.isFinishing());
    }
}
