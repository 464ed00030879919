/*
 * Robolectric tests of the live race screens, reached from the home page's banner: the race list,
 * race search, a race's live ranking, its offline ranking, pigeon search inside a race and one
 * pigeon's last position. The race records in serverData are edited in place through match and
 * pigeon. A change made after a screen has loaded shows up only at that screen's next reload,
 * whether from a pull, the refresh button or the countdown. Lists are read by laying each
 * RecyclerView out at 480 by 20000 pixels, so every row is a child, and each ranking row becomes
 * "rank name progress" text. Timed reloads are driven by running the main looper's clock.
 */
package com.zentafen.pigeon.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentafen.pigeon.AppTest;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.MainActivity;
import com.zentafen.pigeon.ui.activity.home.live.HomeLiveActivity;
import com.zentafen.pigeon.ui.activity.home.live.LiveDetailActivity;
import com.zentafen.pigeon.ui.activity.home.live.LiveOutLineDetailActivity;
import com.zentafen.pigeon.ui.activity.home.live.PigeonLocationActivity;
import com.zentafen.pigeon.ui.activity.home.live.SearchLiveActivity;
import com.zentafen.pigeon.ui.activity.home.live.SearchPigeonActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live races against stubs/server, from the home page's live entry. */
public class LiveTest extends AppTest {
    /**
     * Name of race "1": the first row of the race list, and the title on its detail and offline
     * screens.
     */
    private static final String RACE_1 = "2024秋季500公里决赛";

    // ---- flows

    @Test
    public void raceListRefreshesSearchesAndOpensDetail() throws Exception {
        // The list starts with the three stored races, in this order.
        HomeLiveActivity list = raceList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv).size() == 3);
        assertEquals(Arrays.asList(RACE_1, "2024春季300公里公棚赛", "天河区200公里训练赛"), names(rv));

        // Race "99" is added after the first load, so it appears only after the pull to refresh,
        // as the fourth and last row.
        addMatch("99", "冬季联赛第一站", 100000);
        refresh(list.findViewById(R.id.refresh_layout));
        waitUntil(() -> rows(rv).size() == 4);
        assertEquals("冬季联赛第一站", names(rv).get(3));

        // The second row is race "2"; its id goes to the detail screen as the "matchId" extra.
        rows(rv).get(1).performClick();
        Intent detail = nextStarted(list);
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("matchId"));
        // As everywhere in this class, allowNextGo comes before a further navigating tap on an
        // activity that has already started a screen; the search icon then starts the race search.
        allowNextGo(list);
        click(list, R.id.title_iv_right);
        started(list, SearchLiveActivity.class);
    }

    @Test
    public void raceSearchByKeywordOpensDetail() {
        login(PHONE);
        // The search screen is started on its own after login, not from the list.
        SearchLiveActivity search = start(SearchLiveActivity.class);
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        // The keyword 2024 matches the two race names that contain it, in list order; the second
        // one again opens race "2".
        imeSearch(search, "2024");
        waitUntil(() -> rows(rv).size() == 2);
        assertEquals(Arrays.asList(RACE_1, "2024春季300公里公棚赛"), names(rv));
        rows(rv).get(1).performClick();
        Intent detail = nextStarted(search);
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("matchId"));
    }

    @Test
    public void liveDetailShowsRankingAndOpensItsScreens() throws Exception {
        LiveDetailActivity detail = detail(0);
        RecyclerView rv = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv).size() == 3);
        // The header shows race 1's release place and time and a distance of 500.0km, and the
        // countdown starts at 120 seconds.
        assertEquals(RACE_1, text(detail.getWindow().getDecorView(), R.id.live_title));
        assertEquals("湖南省衡阳市衡南县司放点", text(rv.getRootView(), R.id.tv_sf_address));
        assertEquals("2024-10-20 07:30:00", text(rv.getRootView(), R.id.tv_sf_time));
        assertEquals("6", text(rv.getRootView(), R.id.tv_ys));
        assertEquals("500.0km", text(rv.getRootView(), R.id.tv_distance));
        assertEquals("在线设备数：3", text(rv.getRootView(), R.id.tv_number));
        assertEquals("120s后刷新", text(rv.getRootView(), R.id.tv_second));
        // Each row gives rank, owner name and progress bar value; the first two rows share an
        // owner name but are separate pigeons.
        assertEquals(Arrays.asList("1 陈建国 92", "2 陈建国 86", "3 李伟 77"), ranking(rv));

        // Tapping a ranking row opens that pigeon's position and passes its device as "eqId":
        // SG50001 for the first row.
        rows(rv).get(0).performClick();
        Intent position = nextStarted(detail);
        assertEquals(PigeonLocationActivity.class.getName(), position.getComponent().getClassName());
        assertEquals("SG50001", position.getStringExtra("eqId"));
        allowNextGo(detail);
        // The offline screen receives the race as "matchId" and pigeon search receives it as "id";
        // both are "1" for this race.
        click(detail, R.id.tv_online);
        Intent offline = nextStarted(detail);
        assertEquals(LiveOutLineDetailActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("1", offline.getStringExtra("matchId"));
        allowNextGo(detail);
        click(detail, R.id.tv_search);
        Intent pigeons = nextStarted(detail);
        assertEquals(SearchPigeonActivity.class.getName(), pigeons.getComponent().getClassName());
        assertEquals("1", pigeons.getStringExtra("id"));
    }

    @Test
    public void offlineRankingReloadsOnItsTimer() throws Exception {
        LiveDetailActivity detail = detail(0);
        waitUntil(() -> rows(detail.findViewById(R.id.recycler_view)).size() == 3);
        click(detail, R.id.tv_online);
        LiveOutLineDetailActivity offline = start(LiveOutLineDetailActivity.class, nextStarted(detail));
        RecyclerView rv = offline.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv).size() == 3);
        assertEquals(RACE_1, text(rv.getRootView(), R.id.live_title));
        assertEquals("500.0km", text(rv.getRootView(), R.id.tv_distance));
        assertEquals("在线设备数：3", text(rv.getRootView(), R.id.tv_number));
        // The offline ranking differs from the live one, with two pigeons at 100 in the lead.
        assertEquals(Arrays.asList("1 鸽友0001 100", "2 飞翔鸽舍 100", "3 王强 24"), ranking(rv));
        // The offline screen hides its refresh button but still counts down, and already reads 119
        // seconds here.
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.image_refresh).getVisibility());
        assertEquals("119s后刷新", text(rv.getRootView(), R.id.tv_second));

        // Raising SG50004 to 130000 on this 500 km race should lift its bar from 24 to 26 (130000
        // of 500000 metres). The change shows only after 120 seconds of clock have run.
        pigeon("1", "SG50004").addProperty("distance", 130000);
        idle(Duration.ofSeconds(120));
        waitUntil(() -> ranking(rv).contains("3 王强 26"));
        assertEquals(3, rows(rv).size());
    }

    @Test
    public void pigeonSearchInRaceShowsRankedProgress() throws Exception {
        LiveDetailActivity detail = detail(0);
        waitUntil(() -> rows(detail.findViewById(R.id.recycler_view)).size() == 3);
        click(detail, R.id.tv_search);
        SearchPigeonActivity search = start(SearchPigeonActivity.class, nextStarted(detail));
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        // The query SG5000 matches four pigeons, ranked with the same bars as the race ranking,
        // with 王强 at 24 in fourth place.
        imeSearch(search, "SG5000");
        waitUntil(() -> rows(rv).size() == 4);
        assertEquals(Arrays.asList("1 陈建国 92", "2 陈建国 86", "3 李伟 77", "4 王强 24"), ranking(rv));
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_top).getVisibility());

        // SG7 matches nothing, so both the list and the top layout are hidden instead of keeping
        // the old rows.
        imeSearch(search, "SG7");
        waitUntil(() -> rv.getVisibility() == View.GONE);
        assertEquals(View.GONE, search.findViewById(R.id.layout_top).getVisibility());
    }

    @Test
    public void pigeonLastPositionShowsOneMarkerWithDeviceId() throws Exception {
        LiveDetailActivity detail = detail(0);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list).size() == 3);
        // The third row opens the position of its device, SG50003, as the map label confirms.
        rows(list).get(2).performClick();
        PigeonLocationActivity location = start(PigeonLocationActivity.class, nextStarted(detail));
        MapView mapView = location.findViewById(R.id.map_view);
        BaiduMap map = mapView.getMap();
        List<Overlay> overlays = overlays(map);
        // The map holds only the pigeon's marker, at 24.1,112.95, and is centred on it.
        assertEquals(1, overlays.size());
        Marker marker = (Marker) overlays.get(0);
        assertEquals(24.1, marker.getPosition().latitude, 1e-9);
        assertEquals(112.95, marker.getPosition().longitude, 1e-9);
        assertEquals(24.1, centre(map).latitude, 1e-9);
        List<String> labels = new ArrayList<>();
        // The device id label is a TextView child of the MapView, and exactly one such label is
        // expected.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View label = mapView.getChildAt(i);
            if (label instanceof TextView) {
                labels.add(((TextView) label).getText().toString());
                // shown at its own size, above the marker in the map's centre
                assertTrue(label.getTop() >= 0 && label.getBottom() < mapView.getHeight() / 2 && label.getWidth() < mapView.getWidth());
            }
        }
        assertEquals(Arrays.asList("SG50003"), labels);
    }

    // ---- rules

    @Test
    public void liveCountdownReloadsOnRefreshButtonAndWhenItEnds() throws Exception {
        LiveDetailActivity detail = detail(0);
        RecyclerView rv = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv).size() == 3);
        View root = rv.getRootView();
        // The countdown runs from 120 down to 90 before the data changes, so a reload here can
        // only come from the button.
        countDownTo(root, "90s后刷新");

        // SG50003 at 480000 of 500000 metres should reach 96 and move into first place.
        pigeon("1", "SG50003").addProperty("distance", 480000);
        // The refresh button reloads at once and sets the countdown back to 120.
        click(detail, R.id.image_refresh);
        assertEquals("120s后刷新", text(root, R.id.tv_second));
        waitUntil(() -> ranking(rv).equals(Arrays.asList("1 李伟 96", "2 陈建国 92", "3 陈建国 86")));

        // SG50002 at 490000, which is 98, does not show while the countdown runs down: at 0 李伟
        // still leads. Only when the countdown restarts at 120 does the reload put 陈建国 first at
        // 98.
        pigeon("1", "SG50002").addProperty("distance", 490000);
        countDownTo(root, "0s后刷新");
        assertEquals("1 李伟 96", ranking(rv).get(0));
        countDownTo(root, "120s后刷新");
        waitUntil(() -> ranking(rv).equals(Arrays.asList("1 陈建国 98", "2 李伟 96", "3 陈建国 92")));
    }

    @Test
    public void raceDistanceShowsMetresUpTo1000AndKmAbove() throws Exception {
        // Race 3 is the third row, and it starts at 200.0km.
        LiveDetailActivity detail = detail(2);
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_distance).equals("200.0km"));
        // With a schedule of 1000, the detail screen shows "1000.0m" after a reload, so 1000 is
        // still shown in metres.
        match("3").addProperty("schedule", 1000);
        click(detail, R.id.image_refresh);
        waitUntil(() -> text(root, R.id.tv_distance).equals("1000.0m"));
    }

    @Test
    public void raceListAndRankingLoadFurtherPages() throws Exception {
        // Ten races, "91" to "910", are copied from race 3, so the list holds 13 and must load
        // past its first page to show 联赛第10站 last.
        for (int i = 1; i <= 10; i++) {
            addMatch("9" + i, "联赛第" + i + "站", 100000);
        }
        JsonObject race = match("3");
        JsonObject first = race.getAsJsonArray("pigeons").get(0).getAsJsonObject();
        // 55 copies of race 3's first pigeon, with device ids T0 to T54 at 1000 times i metres.
        // Together with race 3's own two pigeons, the ranking has 57 rows.
        for (int i = 0; i < 55; i++) {
            JsonObject p = first.deepCopy();
            p.addProperty("eqId", "T" + i);
            p.addProperty("distance", 1000 * i);
            race.getAsJsonArray("pigeons").add(p);
        }
        HomeLiveActivity list = raceList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv).size() == 13);
        assertEquals("联赛第10站", names(rv).get(12));

        // Row 2 is race 3, so its ranking must also load every page. T0, at distance 0, ranks last
        // as number 57 with a bar of 0.
        rows(rv).get(2).performClick();
        LiveDetailActivity detail = start(LiveDetailActivity.class, nextStarted(list));
        RecyclerView ranking = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(ranking).size() == 57);
        assertEquals("57 鸽友0001 0", ranking(ranking).get(56));
        assertEquals("在线设备数：57", text(ranking.getRootView(), R.id.tv_number));
    }

    @Test
    public void detailOfRaceTheServerNoLongerHasShowsItsMessageAndStillSearches() throws Exception {
        HomeLiveActivity list = raceList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv).size() == 3);
        // Changing race 2's id in serverData means the lookup by "2" no longer finds it, while the
        // row that is already loaded still passes "2".
        match("2").addProperty("id", "gone");
        rows(rv).get(1).performClick();
        LiveDetailActivity detail = start(LiveDetailActivity.class, nextStarted(list));
        // The detail screen shows the "比赛不存在" toast. Its search and offline buttons, and the
        // offline screen's search, still pass the race id "2".
        waitUntil(() -> "比赛不存在".equals(latestToast()));
        click(detail, R.id.tv_search);
        assertEquals("2", started(detail, SearchPigeonActivity.class).getStringExtra("id"));

        allowNextGo(detail);
        click(detail, R.id.tv_online);
        LiveOutLineDetailActivity offline = start(LiveOutLineDetailActivity.class, nextStarted(detail));
        click(offline, R.id.tv_search);
        assertEquals("2", started(offline, SearchPigeonActivity.class).getStringExtra("id"));
    }

    // ---- helpers

    private HomeLiveActivity raceList() {
        // Logs in before MainActivity starts. The banner's see button must start HomeLiveActivity,
        // which is then started from that intent.
        login(PHONE);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.banner_see);
        Intent intent = nextStarted(main);
        assertEquals(HomeLiveActivity.class.getName(), intent.getComponent().getClassName());
        return start(HomeLiveActivity.class, intent);
    }

    /**
     * Opens the race list, waits until the given row exists, and opens that race's detail screen;
     * row 0 is race 1 and row 2 is race 3.
     */
    private LiveDetailActivity detail(int row) {
        HomeLiveActivity list = raceList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv).size() > row);
        rows(rv).get(row).performClick();
        return start(LiveDetailActivity.class, nextStarted(list));
    }

    /** Lets the clock run in half seconds until the countdown label reads the given text. */
    private static void countDownTo(View root, String label) {
        // At most 300 steps of half a second, which is 150 seconds. That covers a full 120-second
        // countdown and its wrap back to 120.
        for (int i = 0; i < 300 && !label.equals(text(root, R.id.tv_second)); i++) {
            idle(Duration.ofMillis(500));
        }
        assertEquals(label, text(root, R.id.tv_second));
    }

    /**
     * Moves the main looper's clock forward by d, running every task and timer that falls due in
     * that span.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Sets the keyword, fires the keyboard's search action, and idles the main looper so the query
     * is sent before the caller waits for rows.
     */
    private static void imeSearch(Activity a, String keyword) {
        EditText edit = a.findViewById(R.id.edit_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows as laid out on a tall screen (the empty view is not a row). */
    private static List<View> rows(RecyclerView rv) {
        // The list is measured and laid out on every call, so rows loaded since the last read
        // become children before they are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Children without an item_name view, such as the empty view, are not counted.
            if (rv.getChildAt(i).findViewById(R.id.item_name) != null) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(text(row, R.id.item_name));
        }
        return out;
    }

    /** "rank name progress" per row. */
    private static List<String> ranking(RecyclerView rv) {
        // Joins rank, name and bar progress, for example "1 陈建国 92".
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(text(row, R.id.item_number) + " " + text(row, R.id.item_name) + " "
                    + ((ProgressBar) row.findViewById(R.id.item_bar)).getProgress());
        }
        return out;
    }

    /** The server's race record (its data changes as a race goes on). */
    private JsonObject match(String id) throws Exception {
        // Returns the object held in serverData itself, not a copy, so changes made by a test
        // reach every later load.
        for (JsonElement m : serverData().getAsJsonArray("matches")) {
            if (id.equals(m.getAsJsonObject().get("id").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no match " + id);
    }

    /**
     * Looks up a pigeon by device id inside the given race; like match, it returns the stored
     * object, so edits take effect in place.
     */
    private JsonObject pigeon(String matchId, String eqId) throws Exception {
        for (JsonElement p : match(matchId).getAsJsonArray("pigeons")) {
            if (eqId.equals(p.getAsJsonObject().get("eqId").getAsString())) {
                return p.getAsJsonObject();
            }
        }
        throw new AssertionError("no pigeon " + eqId);
    }

    /**
     * Adds a deep copy of race 3 with its own id, name and schedule, so the copy's values can
     * differ without changing race 3.
     */
    private void addMatch(String id, String name, int schedule) throws Exception {
        JsonObject m = match("3").deepCopy();
        m.addProperty("id", id);
        m.addProperty("matchName", name);
        m.addProperty("schedule", schedule);
        serverData().getAsJsonArray("matches").add(m);
    }
}
