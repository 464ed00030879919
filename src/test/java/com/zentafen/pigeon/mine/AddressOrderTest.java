/*
 * Drives the address and order screens from the Mine tab against the test server's data, then
 * asserts what each screen shows and the toasts it raises. The address tests share the list
 * activity and its recycler, which openList sets up, and the edit and pickArea helpers need it
 * first. The order tests share the order list and its rows, which openOrders sets up, and tab and
 * actions need it first. Several tests change the server data through serverData() before acting,
 * so the app meets an address already deleted or an order state that has moved on.
 */
package com.zentafen.pigeon.mine;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.user.address.AddressListActivity;
import com.zentafen.pigeon.ui.activity.user.address.EditAddressActivity;
import com.zentafen.pigeon.ui.activity.user.order.LogisticsActivity;
import com.zentafen.pigeon.ui.activity.user.order.OrderDetailActivity;
import com.zentafen.pigeon.ui.activity.user.order.OrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Delivery addresses and orders. */
public class AddressOrderTest extends MineTestBase {
    /**
     * Set by openList and read by edit, which starts the editor from this list.
     */
    private AddressListActivity list;
    private RecyclerView rv;
    private OrderListActivity orders;
    private RecyclerView orderRows;

    /**
     * Opens the address list from Mine and waits for both server addresses, so later row lookups
     * by index land on loaded rows.
     */
    private void openList() {
        list = fromMine(R.id.tv_my_address, AddressListActivity.class);
        rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv) == 2);
    }

    /**
     * The image_from icon on a row opens that address in the editor; follow returns the editor
     * started from the list.
     */
    private EditAddressActivity edit(int row) {
        tap(row(rv, row).findViewById(R.id.image_from));
        return follow(list, EditAddressActivity.class);
    }

    /** Opens the picker of the server's areas, turns its wheels to the indexes and confirms. */
    private static void pickArea(EditAddressActivity edit, int... indexes) throws Exception {
        // The province wheel is only looked for once the dialog exists, so the loop never works on
        // an earlier dialog or one still empty.
        click(edit, R.id.edit_area);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cp_province) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.cp_province, R.id.cp_city, R.id.cp_district};
        // Public setValue does not call the value-change listener, so the internal setter is
        // reached by reflection with notify set to true.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        // Only as many wheels are turned as indexes are given; with none, confirm takes the
        // picker's starting values, as in eachFieldIsCheckedBeforeSaving, where that gives
        // 广东省广州市天河区.
        for (int i = 0; i < indexes.length; i++) {
            setValue.invoke(d.findViewById(wheels[i]), indexes[i], true); // as a turn of the wheel: tells the listener
        }
        tap(d.findViewById(R.id.cp_confirm));
    }

    @Test
    public void listMasksPhonesAndEditSetsDefault() {
        openList();
        assertEquals("张三", text(rv, 0, R.id.item_name));
        assertEquals("138****0001", text(rv, 0, R.id.item_phone));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.item_always).getVisibility());
        assertEquals("137****0007", text(rv, 1, R.id.item_phone));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.item_always).getVisibility());
        // Opens the second, non-default address, marks it default and saves.
        EditAddressActivity edit = edit(1);
        assertEquals("北京市北京市朝阳区", text(edit, R.id.edit_area));
        click(edit, R.id.image_default);
        clickFor(edit, R.id.sure_save, "已保存");
    }

    @Test
    public void addWithAreaPickerSavesTheChosenArea() throws Exception {
        openList();
        click(list, R.id.tv_add_new);
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        type(edit, R.id.edit_member, "王五");
        type(edit, R.id.edit_phone, "13912345678");
        type(edit, R.id.edit_address, "天童北路1号");
        pickArea(edit, 3, 1, 1);
        assertEquals("浙江省宁波市海曙区", text(edit, R.id.edit_area));
        clickFor(edit, R.id.sure_save, "已保存");
        // The list reloads after saving, and the new address comes last as row 2, masked
        // 13912345678 → 139****5678.
        waitUntil(() -> rows(rv) == 3);
        assertEquals("王五", text(rv, 2, R.id.item_name));
        assertEquals("139****5678", text(rv, 2, R.id.item_phone));
        allowNextGo(list);
        // Reopening the saved row shows that the area was stored, not just shown in the form.
        assertEquals("浙江省宁波市海曙区", text(edit(2), R.id.edit_area));
    }

    @Test
    public void eachFieldIsCheckedBeforeSaving() throws Exception {
        openList();
        click(list, R.id.tv_add_new);
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        clickFor(edit, R.id.sure_save, "请输入收货人名称");
        type(edit, R.id.edit_member, "王五");
        clickFor(edit, R.id.sure_save, "请输入手机号");
        type(edit, R.id.edit_phone, "1391234567");
        clickFor(edit, R.id.sure_save, "请输入正确的手机号");
        type(edit, R.id.edit_phone, "13912345678");
        clickFor(edit, R.id.sure_save, "请选择所在地区");
        pickArea(edit);
        assertEquals("广东省广州市天河区", text(edit, R.id.edit_area));
        clickFor(edit, R.id.sure_save, "请输入详细地址");
        // With no request left, none of the rejected saves went to the server.
        assertEquals(0, pending(edit));
    }

    @Test
    public void deleteRemovesTheAddress() {
        openList();
        EditAddressActivity edit = edit(0);
        clickFor(edit, R.id.title_right, "已删除");
        assertTrue(edit.isFinishing());
        // The list reloads once the editor closes; only 李四 is left.
        waitUntil(() -> pending(edit) == 0 && pending(list) == 0 && rows(rv) == 1);
        assertEquals("李四", text(rv, 0, R.id.item_name));
    }

    @Test
    public void failedDeleteKeepsTheAddressOpen() {
        openList();
        EditAddressActivity edit = edit(0);
        // Removing the first server address makes the delete fail with 地址不存在, and the editor stays
        // open.
        serverData().getAsJsonArray("addresses").remove(0); // already deleted elsewhere
        clickFor(edit, R.id.title_right, "地址不存在");
        assertFalse(edit.isFinishing());
    }

    private void openOrders() {
        orders = fromMine(R.id.tv_my_order, OrderListActivity.class);
        orderRows = orders.findViewById(R.id.recycler_view);
        // Five orders across all states load on the default tab.
        waitUntil(() -> rows(orderRows) == 5);
    }

    /**
     * Waits for the chosen tab's own first order id. Without that, rows left over from the
     * previous tab would meet the row count at once.
     */
    private void tab(int position, String firstRow) {
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(position).select();
        waitUntil(() -> pending(orders) == 0 && rows(orderRows) > 0 && firstRow.equals(text(orderRows, 0, R.id.tv_order_id)));
    }

    /**
     * Joins the status with the labels of the visible action buttons in a fixed order, e.g. a
     * shipped order gives "待收货 查看物流 确认收货".
     */
    private static String actions(View row) {
        String shown = text(row, R.id.tv_order_status);
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_pay, R.id.tv_see_where, R.id.tv_sure_get}) {
            shown += row.findViewById(id).getVisibility() == View.VISIBLE ? " " + text(row, id) : "";
        }
        return shown;
    }

    @Test
    public void eachRowOffersTheActionsOfItsState() {
        openOrders();
        String[] expected = {"已取消", "已完成", "待收货 查看物流 确认收货", "待发货", "待支付 取消订单 去支付"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actions(row(orderRows, i)));
        }
    }

    @Test
    public void tabsCountersCancelAndConfirm() {
        openOrders();
        assertEquals("1", text(orders, R.id.tv_wait_pay_cout));
        assertEquals("1", text(orders, R.id.tv_wait_send_count));
        assertEquals("1", text(orders, R.id.tv_wait_get_count));
        tab(1, "订单编号:1001");
        // Cancelling the only unpaid order empties tab 1 and hides its counter.
        tap(orderRows, 0, R.id.tv_cancel);
        waitForToast("已取消");
        waitUntil(() -> pending(orders) == 0 && rows(orderRows) == 0);
        assertEquals(View.GONE, orders.findViewById(R.id.tv_wait_pay_cout).getVisibility());
        tab(3, "订单编号:1003");
        tap(orderRows, 0, R.id.tv_sure_get);
        waitForToast("已确认");
        waitUntil(() -> pending(orders) == 0 && rows(orderRows) == 0);
        assertEquals(View.GONE, orders.findViewById(R.id.tv_wait_get_count).getVisibility());
        // The order confirmed on tab 3 now shows on tab 4 as well, second after 1004.
        tab(4, "订单编号:1004");
        assertEquals(2, rows(orderRows));
        assertEquals("订单编号:1003", text(orderRows, 1, R.id.tv_order_id));
    }

    @Test
    public void detailShowsOrderAndConfirmsReceipt() {
        openOrders();
        // Row 2 is order 1003, waiting for receipt.
        tap(row(orderRows, 2));
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitUntil(() -> "待收货".equals(text(detail, R.id.tv_status)));
        assertEquals("张三", text(detail, R.id.tv_name));
        assertEquals("广东省广州市天河区体育西路1号", text(detail, R.id.tv_address));
        assertEquals("下单金额：¥405.80", text(detail, R.id.tv_order_price));
        RecyclerView goods = detail.findViewById(R.id.goods_list);
        // Three of its four goods show until show_all_goods expands the list and its label
        // switches to 点击收起.
        assertEquals(3, goods.getAdapter().getItemCount());
        click(detail, R.id.show_all_goods);
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals("点击收起", text(detail, R.id.tv_show_all_goods));
        click(detail, R.id.tv_see_where);
        // The logistics screen is started with the order id 1003 as kdId.
        assertEquals(1003, nextStarted(detail).getIntExtra("kdId", 0));
        clickFor(detail, R.id.tv_sure_get, "已确认");
        // After confirming, the status turns completed and the completion date shows.
        waitUntil(() -> "已完成".equals(text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_success_date).getVisibility());
    }

    @Test
    public void logisticsShowsTheShipment() {
        openOrders();
        tap(orderRows, 2, R.id.tv_see_where);
        LogisticsActivity logistics = follow(orders, LogisticsActivity.class);
        waitUntil(() -> "快递公司：顺丰速运".equals(text(logistics, R.id.tv_company)));
        assertEquals("快递单号：SF1000000001003", text(logistics, R.id.tv_number));
        assertEquals("物流状态：运输中", text(logistics, R.id.tv_state));
        LinearLayout trace = logistics.findViewById(R.id.layout_list);
        // The first of the three trace entries is the courier's delivery note.
        assertEquals(3, trace.getChildCount());
        assertEquals("快件正在派送中，派送员：王师傅", text(trace.getChildAt(0), R.id.item_context));
    }
}
