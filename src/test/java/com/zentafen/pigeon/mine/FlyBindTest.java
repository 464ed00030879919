/*
 * Covers the training-flight list, a flight's detail and map replay, and binding a scanned device
 * to a team's foot ring. The flight tests share the list and its recycler, which openFlights sets
 * up. Several tests change server data first: a gps point is edited, or flights are added for
 * paging. The replay checks read the BaiduMap overlays, and the bind flow feeds a code straight to
 * the QR scanner's delegate instead of using the camera.
 */
package com.zentafen.pigeon.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.user.bind.AddScanActivity;
import com.zentafen.pigeon.ui.activity.user.bind.BindDeviceActivity;
import com.zentafen.pigeon.ui.activity.user.bind.BindListActivity;
import com.zentafen.pigeon.ui.activity.user.bind.DeviceBindActivity;
import com.zentafen.pigeon.ui.activity.user.fly.FlyDetailActivity;
import com.zentafen.pigeon.ui.activity.user.fly.FlyListActivity;
import com.zentafen.pigeon.ui.activity.user.fly.TrajectoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Training flights and team binding. */
public class FlyBindTest extends MineTestBase {
    private FlyListActivity fly;
    private RecyclerView rv;

    /**
     * Opens flights from Mine and waits for the two the server holds.
     */
    private void openFlights() {
        fly = fromMine(R.id.tv_fly_list, FlyListActivity.class);
        rv = fly.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv) == 2);
    }

    @Test
    public void flightsSearchAndDelete() {
        openFlights();
        // The search matches the start area; only the Foshan flight is left, and deleting it
        // empties the results.
        type(fly, R.id.edit_search, "佛山");
        click(fly, R.id.tv_search);
        waitUntil(() -> rows(rv) == 1 && "广东省佛山市南海区".equals(text(rv, 0, R.id.item_start)));
        tap(rv, 0, R.id.btn_delete);
        waitForToast("已删除");
        settle(fly);
        assertEquals(0, rows(rv));
        // An empty search brings back the full list, now one flight.
        type(fly, R.id.edit_search, "");
        click(fly, R.id.tv_search);
        settle(fly);
        assertEquals(1, rows(rv));
        assertEquals("2024-10-12 08:00:00", text(rv, 0, R.id.item_date));
    }

    @Test
    public void flightDetailFiguresAndReplay() {
        openFlights();
        // Tapping the content of the first row opens its detail, which holds three pigeon records.
        tap(rv, 0, R.id.layout_content);
        FlyDetailActivity detail = follow(fly, FlyDetailActivity.class);
        RecyclerView records = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(records) == 3);
        assertEquals("66.30", text(detail, R.id.tv_distance));
        // The third record has no return time and shows 未归巢.
        assertEquals("未归巢", text(records, 2, R.id.item_date));
        // Viewing the map with nothing chosen is refused with a toast.
        clickFor(detail, R.id.tv_see_location, "请选择需要查看的训况");
        tap(records, 0, R.id.image_check);
        tap(records, 1, R.id.image_check);
        click(detail, R.id.tv_see_location);
        TrajectoryActivity map = follow(detail, TrajectoryActivity.class);
        // The two records chosen above open the map for this flight.
        settle(map);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // the straight line, then the track of each chosen pigeon in this flight
        assertEquals("[2, 6, 6]", overlays(baiduMap).stream().filter(o -> o instanceof Polyline)
                .map(o -> ((Polyline) o).getPoints().size()).collect(Collectors.toList()).toString());
        // Overlays taken before play lets the next wait tell the replay marker apart from those
        // already on the map.
        List<Overlay> before = overlays(baiduMap);
        click(map, R.id.play_location);
        // a new marker, moving south along the track from its start at 23.682
        waitUntil(() -> overlays(baiduMap).stream()
                .anyMatch(o -> o instanceof Marker && !before.contains(o) && ((Marker) o).getPosition().latitude < 23.68));
    }

    @Test
    public void flightListLoadsTheNextPage() {
        // Ten copies of the second flight, with ids 3 to 12, give 12 flights; the first page shows
        // 10 and the second adds the other 2.
        JsonArray flights = serverData().getAsJsonArray("xunfei");
        for (int i = 3; i < 13; i++) {
            // deepCopy keeps each new id off the original and the other copies.
            JsonObject f = flights.get(1).getAsJsonObject().deepCopy();
            f.addProperty("id", String.valueOf(i));
            flights.add(f);
        }
        fly = fromMine(R.id.tv_fly_list, FlyListActivity.class);
        rv = fly.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv) == 10);
        row(rv, 9); // showing the last row asks for the next page
        waitUntil(() -> rows(rv) == 12);
    }

    @Test
    public void replayCrossesALevelStepAndStopsWithTheScreen() throws Exception {
        // SG10001 first flies due east: its second point has the first one's latitude
        JsonArray gps = serverData().getAsJsonArray("xunfei").get(0).getAsJsonObject().getAsJsonArray("records")
                .get(0).getAsJsonObject().getAsJsonArray("gps");
        // Index 0 of a gps point is read as latitude here, so copying it gives a zero change in
        // latitude between the first two points.
        gps.get(1).getAsJsonArray().set(0, gps.get(0).getAsJsonArray().get(0));
        login(PHONE);
        // The map is built straight from an Intent with the pigeon id and flight time, after
        // logging in, instead of through the flight screens.
        ActivityController<TrajectoryActivity> c = Robolectric.buildActivity(TrajectoryActivity.class,
                new Intent().putExtra("ids", "SG10001").putExtra("fromWhere", "2024-10-12 08:00:00")).setup();
        settle(c.get());
        BaiduMap baiduMap = ((MapView) c.get().findViewById(R.id.map_view)).getMap();
        click(c.get(), R.id.play_location);
        List<Overlay> all = overlays(baiduMap);
        // The overlay added last after play is taken as the moving marker.
        Marker marker = (Marker) all.get(all.size() - 1);
        waitUntil(() -> marker.getPosition().latitude < 23.68);
        c.pause().stop().destroy(); // closing the screen stops the moving marker
        // Real-time sleeps let any move still scheduled run; the position taken after the first
        // sleep must then hold through the second.
        Thread.sleep(200);
        idle();
        LatLng at = marker.getPosition();
        Thread.sleep(300);
        idle();
        assertEquals(at.toString(), marker.getPosition().toString());
    }

    private static void scan(AddScanActivity scan, String text) {
        ((QRCodeView.Delegate) read(QRCodeView.class, "mDelegate", scan.findViewById(R.id.zxing_view))).onScanQRCodeSuccess(text);
        idle();
    }

    @Test
    public void bindScannedDeviceToTeamWithFootRing() {
        DeviceBindActivity teams = fromMine(R.id.tv_device_bind, DeviceBindActivity.class);
        RecyclerView teamRows = teams.findViewById(R.id.recycler_view);
        // Three teams load; the first opens its device list with one device.
        waitUntil(() -> rows(teamRows) == 3);
        assertEquals("天河信鸽协会", text(teamRows, 0, R.id.tv_name));
        tap(row(teamRows, 0));
        BindListActivity devices = follow(teams, BindListActivity.class);
        RecyclerView deviceRows = devices.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(deviceRows) == 1);
        // Camera and storage are granted first, so adding a device goes straight to the scanner.
        shadowOf(devices.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(devices, R.id.title_right);
        AddScanActivity scan = follow(devices, AddScanActivity.class);
        // SG30003 is already bound and only raises a toast; SG30001 opens the bind screen.
        scan(scan, "SG30003");
        waitForToast("该设备已绑定~");
        scan(scan, "SG30001");
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        BindDeviceActivity bind = follow(scan, BindDeviceActivity.class);
        assertEquals("SG30001", text(bind, R.id.tv_bind_number));
        // Searching with an empty field is refused with a toast.
        clickFor(bind, R.id.tv_search, "输入足环号码模糊搜索");
        type(bind, R.id.edit_search, "0031");
        click(bind, R.id.tv_search);
        RecyclerView rings = bind.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rings) == 3);
        // Binds the second of the three rings matching 0031; the device list then shows that ring
        // on its new second row.
        tap(rings, 1, R.id.item_bind);
        waitForToast("绑定成功");
        waitUntil(() -> rows(deviceRows) == 2 && "2023-19-0031002".equals(text(deviceRows, 1, R.id.item_name)));
    }
}
