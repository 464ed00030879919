/*
 * Robolectric tests of the device map screens: locating one device, drawing the trajectories of
 * the ticked devices, and setting the loft position when none is stored. Maps are read through
 * their overlays. Markers become four-decimal "lat,lon" strings through at, and polylines become
 * point lists, so expected places are compared as text such as LOFT. Phone positions come from the
 * platform location manager: its GPS provider is enabled and fed with locations built by fix,
 * either before a screen starts (last known) or after it (live update). Dialogs are found by the
 * text of their tv_title view.
 */
package com.zentafen.pigeon.device;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.equipment.LookLocationActivity;
import com.zentafen.pigeon.ui.activity.user.fly.TrajectoryActivity;
import com.zentafen.pigeon.ui.activity.user.pigeon.PigeonLocationActivity;
import com.zentafen.pigeon.ui.activity.user.pigeon.RelocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Locating a device, trajectories of the selected devices and the loft position. */
public class DeviceMapTest extends DeviceTestBase {
    /**
     * The same four foot rings as in the device list tests, in list order.
     */
    private static final String R1 = "2023-19-0012345", R2 = "2023-19-0012346", R3 = "2023-19-0012347", R4 = "2022-19-0088801";
    /**
     * Loft position of PHONE's account, in the form at produces; the locate and trajectory screens
     * both draw it.
     */
    private static final String LOFT = "23.1402,113.3273";

    /**
     * Locale.US keeps the decimal point a dot whatever the default locale. For example, 23.14019
     * becomes "23.1402", which compares equal to LOFT's latitude.
     */
    private static String at(LatLng p) {
        return String.format(Locale.US, "%.4f,%.4f", p.latitude, p.longitude);
    }

    private static BaiduMap map(android.app.Activity a, int id) {
        return ((MapView) a.findViewById(id)).getMap();
    }

    /**
     * Only Marker overlays are kept, in the order overlays lists them, so an index into the result
     * follows that order.
     */
    private static List<String> markers(BaiduMap map) {
        List<String> out = new ArrayList<>();
        for (Overlay o : overlays(map)) {
            if (o instanceof Marker) {
                out.add(at(((Marker) o).getPosition()));
            }
        }
        return out;
    }

    /**
     * The point lists of every Polyline overlay, in the order overlays lists them.
     */
    private static List<List<LatLng>> lines(BaiduMap map) {
        List<List<LatLng>> out = new ArrayList<>();
        for (Overlay o : overlays(map)) {
            if (o instanceof Polyline) {
                out.add(((Polyline) o).getPoints());
            }
        }
        return out;
    }

    /**
     * Grants both location permissions and enables the GPS provider before returning the manager.
     * A screen that asks for updates then gets a listener registered, and locations can be
     * simulated or set as last known.
     */
    private static LocationManager locationManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    /**
     * A GPS location at the given place, stamped with both the current wall-clock time and the
     * current elapsed-realtime clock.
     */
    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** Waits for a dialog_pigeon_out dialog showing the given title. */
    private static Dialog dialog(String title) {
        // The latest dialog must be showing and must have a tv_title with exactly this text; an
        // older or closed dialog, or one with another title, keeps the wait going.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_title) != null
                    && title.equals(text(d.findViewById(android.R.id.content), R.id.tv_title));
        });
        return ShadowDialog.getLatestDialog();
    }

    // ------------------------------------------------------------------ flows

    @Test
    public void locateADeviceAndTryToNavigate() throws Exception {
        openDevices(PHONE, 4);
        LocationManager lm = locationManager();
        // Tapping the row body, not a button, opens the locate screen with the device id SG10001.
        clickIn(row(R1), R.id.item_father);
        Intent intent = started(main, LookLocationActivity.class);
        assertEquals("SG10001", intent.getStringExtra("id"));
        LookLocationActivity look = start(LookLocationActivity.class, intent);
        BaiduMap map = map(look, R.id.map_view);
        // Before any phone location arrives the map has one marker, at the loft position.
        waitUntil(() -> markers(map).size() == 1);
        assertEquals(LOFT, markers(map).get(0));

        // A live update after the screen has started adds a second marker at the phone's place,
        // formatted here as 23.1000,113.3000.
        shadowOf(lm).simulateLocation(fix(23.1, 113.3));
        waitUntil(() -> markers(map).size() == 2);
        assertEquals("23.1000,113.3000", markers(map).get(1));
        // Navigation needs both addresses, which the screen keeps in private fields; they are read
        // by reflection until both are set.
        waitUntil(() -> read(LookLocationActivity.class, "startAddress", look) != null
                && read(LookLocationActivity.class, "endAddress", look) != null);

        click(look, R.id.start_navigation);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the navigation sheet ends in the toast saying the map app is not installed.
        shadowOf(sheet).clickOnItem(2);
        waitForToast("暂未安装百度地图");
    }

    @Test
    public void trajectoriesOfTheSelectedDevices() {
        openDevices(PHONE, 4);
        // Ticking R1 and then R2 sends their device ids in the "ids" extra, joined by a comma in
        // tick order.
        clickIn(row(R1), R.id.image_check);
        clickIn(row(R2), R.id.image_check);
        clickIn(devices.getView(), R.id.tv_see_location);
        Intent intent = started(main, TrajectoryActivity.class);
        assertEquals("SG10001,SG10002", intent.getStringExtra("ids"));
        TrajectoryActivity trajectory = start(TrajectoryActivity.class, intent);
        BaiduMap map = map(trajectory, R.id.map_view);
        // The screen is done once three polylines are drawn, and its play control stays hidden.
        waitUntil(() -> lines(map).size() == 3);
        assertEquals(View.GONE, trajectory.findViewById(R.id.play_location).getVisibility());
        // start = the first device's first point; no training flight today, so the end is the loft
        assertEquals(List.of("23.6820,113.0560", LOFT), markers(map));
        List<List<LatLng>> lines = lines(map);
        // The first line has just two points, from the first device's start to the loft.
        assertEquals(List.of("23.6820,113.0560", LOFT), List.of(at(lines.get(0).get(0)), at(lines.get(0).get(1))));
        // The second line has five points from that same start; the third has four points, from
        // the loft to 23.3500,113.2200.
        assertEquals(5, lines.get(1).size());
        assertEquals("23.6820,113.0560", at(lines.get(1).get(0)));
        assertEquals(4, lines.get(2).size());
        assertEquals(LOFT, at(lines.get(2).get(0)));
        assertEquals("23.3500,113.2200", at(lines.get(2).get(3)));
    }

    @Test
    public void setTheLoftFromTheNoLoftDialog() throws Exception {
        // This account has a device but no loft, so the title bar's button shows the no-loft
        // dialog instead of the scanner.
        openDevices("13900000002", 1);
        // The last known location is set before any screen asks for it, so the relocation map
        // opens centred on 23.0500,113.4000.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(23.05, 113.4));
        clickIn(devices.getView(), R.id.title_right);
        Dialog dialog = dialog("鸽舍位置未设置，请先至“我的-鸽舍位置”进行设置");
        // Confirming the dialog opens the loft screen, which shows its empty layout while no loft
        // is stored.
        dialog.findViewById(R.id.tv_sure).performClick();
        PigeonLocationActivity loft = start(PigeonLocationActivity.class, started(main, PigeonLocationActivity.class));
        waitUntil(() -> loft.findViewById(R.id.layout_not).getVisibility() == View.VISIBLE);

        click(loft, R.id.tv_add);
        RelocationActivity relocation = start(RelocationActivity.class, started(loft, RelocationActivity.class));
        BaiduMap map = map(relocation, R.id.address_map);
        ListView places = relocation.findViewById(R.id.address_list);
        // The address list is ready once it has an adapter, and its first entry must hold some
        // address text.
        waitUntil(() -> places.getAdapter() != null);
        assertEquals("23.0500,113.4000", at(centre(map)));
        String first = text(places.getAdapter().getView(0, null, places), R.id.item_address);
        assertFalse(first.isEmpty());

        MapView mapView = relocation.findViewById(R.id.address_map);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A drag from the map's centre to 150 pixels below it, over 100 ms, must move the centre,
        // and the list must then reload with a different first address.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + 150, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 150, 0));
        assertNotEquals("23.0500,113.4000", at(centre(map)));
        waitUntil(() -> !text(places.getAdapter().getView(0, null, places), R.id.item_address).equals(first));
        View north = places.getAdapter().getView(1, null, places);
        String address = text(north, R.id.item_address);
        // Picking the second entry saves it as the loft. A toast appears, the relocation screen
        // finishes, and the loft screen switches to its filled layout showing that entry's
        // address.
        places.performItemClick(north, 1, 1);
        waitForToast("更新位置成功");
        assertTrue(relocation.isFinishing());
        waitUntil(() -> loft.findViewById(R.id.layout_have).getVisibility() == View.VISIBLE);
        assertEquals(address, text(loft.getWindow().getDecorView(), R.id.tv_address));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void trajectoriesNeedASelectionAndTakeItInTickOrder() {
        openDevices(PHONE, 4);
        View root = devices.getView();
        // With nothing ticked, the trajectory button only shows a toast.
        clickIn(root, R.id.tv_see_location);
        waitForToast("请选择需要查看的训况");

        for (String ring : new String[]{R3, R1, R2, R4}) {
            clickIn(row(ring), R.id.image_check);
        }
        // With all four rows ticked, the first image_check view in the tab shows the cart_ic_sel
        // drawable.
        assertEquals(R.drawable.cart_ic_sel, shadowOf(((ImageView) view(R.id.image_check)).getDrawable()).getCreatedFromResId());
        // Unticking R2 leaves the others in tick order, so the ids are SG10003, SG10001, SG10004
        // rather than list order.
        clickIn(row(R2), R.id.image_check);
        clickIn(root, R.id.tv_see_location);
        assertEquals("SG10003,SG10001,SG10004", started(main, TrajectoryActivity.class).getStringExtra("ids"));

        // layout_check ticks every device, and the ids then follow list order, SG10001 to SG10004.
        clickIn(root, R.id.layout_check);
        clickIn(root, R.id.tv_see_location);
        assertEquals("SG10001,SG10002,SG10003,SG10004", started(main, TrajectoryActivity.class).getStringExtra("ids"));

        // A second tap on layout_check clears every tick.
        clickIn(root, R.id.layout_check);
        // Clearing the recorded toasts means the toast awaited next must come from this tap, not
        // from the identical one at the start of the test.
        ShadowToast.reset();
        clickIn(root, R.id.tv_see_location);
        waitForToast("请选择需要查看的训况");
        assertNull(nextStarted(main));
    }

    @Test
    public void aPhoneFixBeforeTheTrackStillLooksUpTheDeviceAsDestination() {
        openDevices(PHONE, 4);
        // The location is set as last known before the locate screen opens, so the phone's place
        // is known before the device's track arrives.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(23.1, 113.3));
        clickIn(row(R1), R.id.item_father);
        LookLocationActivity look = start(LookLocationActivity.class, started(main, LookLocationActivity.class));
        waitUntil(() -> markers(map(look, R.id.map_view)).size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The destination address must still contain 23.140200, the loft latitude written to six
        // decimals, even though the phone's place came first.
        assertTrue(((String) read(LookLocationActivity.class, "endAddress", look)).contains("23.140200"));
    }

    @Test
    public void leavingBeforeAPhoneFixStopsLocating() {
        openDevices(PHONE, 4);
        LocationManager lm = locationManager();
        clickIn(row(R1), R.id.item_father);
        // setup takes the activity through create, start and resume, and the screen registers a
        // location listener while no location has arrived.
        ActivityController<LookLocationActivity> look = Robolectric.buildActivity(LookLocationActivity.class,
                started(main, LookLocationActivity.class)).setup();
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // Pausing, stopping and destroying the screen before any location arrives must leave no
        // listener registered.
        look.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void locatingRefusesNavigationWithoutAPhoneFixAndWarnsOfALostPigeon() {
        openDevices(PHONE, 4);
        // R3 is the device shown as off course ("偏航"), so its locate screen opens the lost-pigeon
        // dialog.
        clickIn(row(R3), R.id.item_father);
        LookLocationActivity look = start(LookLocationActivity.class, started(main, LookLocationActivity.class));
        Dialog lost = dialog("系统检测到该羽信鸽已偏航，是否开启手动定位，节省电量，方便找回");
        // Confirming the dialog switches to manual locating, which a toast reports.
        lost.findViewById(R.id.tv_sure).performClick();
        waitForToast("已开启手动定位");

        // The phone's place was never provided, so item 1 of the navigation sheet gives a toast
        // saying the start and destination could not be found.
        click(look, R.id.start_navigation);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForToast("获取出发地目的地失败，请稍后再试");
    }
}
