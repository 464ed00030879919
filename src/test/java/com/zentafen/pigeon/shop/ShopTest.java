/*
 * Drives the shop screens end to end with Robolectric. The home entry opens a paged product list,
 * and a product's detail opens a quantity popup that either adds the product to the cart or goes
 * straight to order confirmation. The cart selects rows and checks them out, confirmation creates
 * an order, and payment ends either on a success screen or in a retry dialog. Each next screen is
 * started by hand from the intent the previous screen recorded, so every step checks what was sent
 * and then continues from it. The @After hook clears the stubbed Alipay answer so that it doesn't
 * carry into the next test.
 */
package com.zentafen.pigeon.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.user.model.base.activity.BaseActivity;
import com.user.model.base.basic.BaseApplication;
import com.zentafen.pigeon.AppTest;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.MainActivity;
import com.zentafen.pigeon.ui.activity.home.shop.PayOrderActivity;
import com.zentafen.pigeon.ui.activity.home.shop.PaySuccessActivity;
import com.zentafen.pigeon.ui.activity.home.shop.ShopCartActivity;
import com.zentafen.pigeon.ui.activity.home.shop.ShopDetailActivity;
import com.zentafen.pigeon.ui.activity.home.shop.ShopListActivity;
import com.zentafen.pigeon.ui.activity.home.shop.SureOrderActivity;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.ui.activity.user.address.AddressListActivity;
import com.zentafen.pigeon.ui.activity.user.order.OrderListActivity;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopCartResponseParam;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop from the home page's entry to payment, against stubs/server. */
public class ShopTest extends AppTest {
    // demo user 1's cart (pigeon-data.json): 标准版 199 x2, 保健砂 25 x1, 纪念足环 (off sale)
    private static final String SAND = "鸽用保健砂 2kg";

    /**
     * Clears any answer a test set, such as the one the paid flow sets, so the next test starts
     * with none; that is the state in which the retry test sees a failed payment.
     */
    @After
    public void resetAlipay() throws Exception {
        alipayAnswers(null);
    }

    // ------------------------------------------------------------------ flows

    @Test
    public void listPagesAsItScrollsRefreshesAndBackLandsOnHome() throws Exception {
        MainActivity main = home();
        ShopListActivity shop = openShop(main);
        // The first page holds 10 rows. Bringing row 9, the last one, into view loads the next
        // page, and the wait expects 12 rows, two more items.
        assertEquals(10, count(shop));
        row(shop, 9);
        waitUntil(() -> count(shop) == 12);
        assertEquals("赛鸽能量营养液", text(row(shop, 11), R.id.tv_name));

        // Pull to refresh drops the extra page and reloads only the first 10 rows, with the first
        // product back at the top.
        refresh(shop.findViewById(R.id.refresh_layout));
        waitUntil(() -> count(shop) == 10);
        assertEquals("信鸽GPS定位器 标准版", text(row(shop, 0), R.id.tv_name));

        // Tab 1 is selected beforehand, so the final assertion proves that back from the shop
        // returns to tab 0 and does not merely finish.
        ViewPager tabs = main.findViewById(R.id.view_page);
        tabs.setCurrentItem(1);
        allowNextGo(shop);
        click(shop, R.id.actionbar_back);
        started(shop, MainActivity.class);
        assertTrue(shop.isFinishing());
        assertEquals(0, tabs.getCurrentItem());
    }

    @Test
    public void quickAddAsksLoginThenPutsTheProductInTheCart() throws Exception {
        ShopListActivity shop = openShop(home());
        // Row 1's add button is tapped while logged out, so it leads to login and adds nothing.
        clickIn(row(shop, 1), R.id.add_car);
        started(shop, LoginActivity.class);

        login(PHONE);
        clickIn(row(shop, 1), R.id.add_car);
        waitForToast("加入购物车成功");
        allowNextGo(shop);
        click(shop, R.id.title_iv_right);
        // The cart already holds three rows; a product that wasn't in it becomes a fourth row with
        // quantity 1.
        ShopCartActivity cart = start(ShopCartActivity.class, started(shop, ShopCartActivity.class));
        waitUntil(() -> count(cart) == 4);
        assertEquals("1", text(row(cart, cartRow(cart, "信鸽GPS定位器 长续航版")), R.id.tv_number));
    }

    @Test
    public void detailShowsImagesWithCounterPricesFeeAndHtml() throws Exception {
        ShopListActivity shop = openShop(home());
        row(shop, 0).performClick();
        ShopDetailActivity detail = start(ShopDetailActivity.class, started(shop, ShopDetailActivity.class));
        // The counter reads current/total, so 1/2 means the detail has two images and the first
        // one is showing.
        waitUntil(() -> "1/2".equals(text(detail, R.id.banner_number)));
        assertEquals("信鸽GPS定位器 标准版", text(detail, R.id.tv_name));
        // Prices show two decimals; the fee and the free-delivery threshold are each formatted
        // into their own line.
        assertEquals("199.00", text(detail, R.id.tv_price));
        assertEquals("¥259.00", text(detail, R.id.tv_old_price));
        assertEquals("配送费：10.00元", text(detail, R.id.tv_send_price));
        assertEquals("满99.00免配送费", text(detail, R.id.tv_full_send_price));

        // The banner's first child is taken as its ViewPager; moving it one page must change the
        // counter to 2/2.
        ViewPager pages = (ViewPager) ((ViewGroup) detail.findViewById(R.id.shop_banner)).getChildAt(0);
        pages.setCurrentItem(pages.getCurrentItem() + 1);
        waitUntil(() -> "2/2".equals(text(detail, R.id.banner_number)));

        WebView web = detail.findViewById(R.id.web_view);
        // The HTML description is loaded with loadDataWithBaseURL and is recognised by an image
        // path it contains.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("/img/p1_detail.png"));
    }

    @Test
    public void addWithQuantityFromThePopup() throws Exception {
        login(PHONE);
        ShopDetailActivity detail = detail("3");
        click(detail, R.id.tv_add_cart);
        View pop = popup();
        // Reducing from the starting quantity 1 is refused with a toast and the number stays 1.
        // Then add, add, reduce goes 1 to 2 to 3 to 2.
        clickIn(pop, R.id.tv_reduce);
        waitForToast("不能再少了~");
        assertEquals("1", text(pop, R.id.tv_number));
        clickIn(pop, R.id.tv_add);
        clickIn(pop, R.id.tv_add);
        clickIn(pop, R.id.tv_reduce);
        assertEquals("2", text(pop, R.id.tv_number));
        clickIn(pop, R.id.pop_sure);
        waitForToast("加入购物车成功");
        // A successful add closes the popup.
        assertFalse(latestPopup().isShowing());

        allowNextGo(detail);
        click(detail, R.id.tv_cart);
        ShopCartActivity cart = start(ShopCartActivity.class, started(detail, ShopCartActivity.class));
        waitUntil(() -> count(cart) == 4);
        // Product 3 is expected as a fourth row carrying the chosen quantity 2.
        assertEquals("2", text(row(cart, cartRow(cart, "定位器充电底座")), R.id.tv_number));
    }

    @Test
    public void buyNowOpensTheConfirmationWithProductAndQuantity() throws Exception {
        login(PHONE);
        ShopDetailActivity detail = detail("1");
        click(detail, R.id.tv_buy_now);
        View pop = popup();
        // One add from the starting 1 gives quantity 2. The confirmation receives num 2 and price
        // 199, and isFrom goods marks a direct purchase rather than a cart checkout.
        clickIn(pop, R.id.tv_add);
        clickIn(pop, R.id.pop_sure);
        Intent order = started(detail, SureOrderActivity.class);
        assertEquals("goods", order.getStringExtra("isFrom"));
        @SuppressWarnings("unchecked")
        List<ShopCartResponseParam> goods = (List<ShopCartResponseParam>) order.getSerializableExtra("chooseGoods");
        assertEquals(1, goods.size());
        assertEquals("1", goods.get(0).getId());
        assertEquals(2, goods.get(0).getNum());
        assertEquals(199, goods.get(0).getSellPrice(), 0);
    }

    @Test
    public void cartSelectionTotalQuantityAndDelete() throws Exception {
        ShopCartActivity cart = cart();
        int gps = cartRow(cart, "信鸽GPS定位器 标准版");
        // Selecting only the standard GPS row, 199 x2, totals ¥398.00. Add makes 3 x 199 = 597 and
        // reduce returns to 398. Both totals are awaited rather than read at once, because they
        // don't update within the click.
        clickIn(row(cart, gps), R.id.image_check);
        assertEquals("¥398.00", text(cart, R.id.tv_sum_price));
        clickIn(row(cart, gps), R.id.tv_add);
        waitUntil(() -> "¥597.00".equals(text(cart, R.id.tv_sum_price)));
        assertEquals("3", text(row(cart, gps), R.id.tv_number));
        clickIn(row(cart, gps), R.id.tv_reduce);
        waitUntil(() -> "¥398.00".equals(text(cart, R.id.tv_sum_price)));

        // Select-all adds the sand: 398 + 25 = 423. The off-sale ring isn't selectable and adds
        // nothing. Deleting removes both selected rows, leaving only the ring at row 0 and a ¥0.00
        // total.
        click(cart, R.id.layout_check);
        assertEquals("¥423.00", text(cart, R.id.tv_sum_price));
        click(cart, R.id.title_right);
        waitForToast("删除成功");
        waitUntil(() -> count(cart) == 1);
        assertEquals(0, cartRow(cart, "纪念足环 限量版"));
        assertEquals("¥0.00", text(cart, R.id.tv_sum_price));
    }

    @Test
    public void checkOutTheSelection() throws Exception {
        ShopCartActivity cart = cart();
        // With nothing selected, checkout only shows a toast and starts no screen.
        click(cart, R.id.tv_to_pay);
        waitForToast("请先选择商品");
        assertNull(nextStarted(cart));

        clickIn(row(cart, cartRow(cart, SAND)), R.id.image_check);
        click(cart, R.id.tv_to_pay);
        Intent order = started(cart, SureOrderActivity.class);
        // A cart checkout marks isFrom cart and passes the selected row, productId 6 with quantity
        // 1.
        assertEquals("cart", order.getStringExtra("isFrom"));
        @SuppressWarnings("unchecked")
        List<ShopCartResponseParam> goods = (List<ShopCartResponseParam>) order.getSerializableExtra("chooseGoods");
        assertEquals(1, goods.size());
        assertEquals("6", goods.get(0).getProductId());
        assertEquals(1, goods.get(0).getNum());
    }

    @Test
    public void confirmWithDefaultAddressCreatesTheOrderAndOpensPayment() throws Exception {
        home();
        SureOrderActivity sure = sureOrderFromCart(cart());
        // The sand's 25 is below the 99 free-delivery threshold, so freight 10 is added: 25 + 10 =
        // 35.
        assertEquals("10.0元", text(sure, R.id.tv_fright));
        assertEquals("¥35.00", text(sure, R.id.tv_sum_price));
        type(sure, R.id.tv_info, "放门口");
        click(sure, R.id.upload_order);
        // Submitting creates the order, finishes the confirmation and passes the 35.0 total on to
        // payment.
        waitUntil(sure::isFinishing);
        Intent pay = started(sure, PayOrderActivity.class);
        assertEquals(35.0, pay.getDoubleExtra("orderPrice", 0), 0);

        OrderListActivity orders = start(OrderListActivity.class);
        // After the new order the unpaid counter reads 2, and the order at row 0 carries the id
        // that payment received.
        waitUntil(() -> "2".equals(text(orders, R.id.tv_wait_pay_cout)));
        assertEquals("订单编号:" + pay.getStringExtra("orderId"), text(row(orders, 0), R.id.tv_order_id));
    }

    @Test
    public void pickAnotherAddressAndItShows() throws Exception {
        home();
        login(PHONE);
        // A direct purchase built by hand. Tapping the address opens the address list for a
        // result, with form set to 0.
        SureOrderActivity sure = sureOrder(item("1", 199, 1));
        click(sure, R.id.layout_address);
        ShadowActivity.IntentForResult pick = shadowOf(sure).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(0, pick.intent.getIntExtra("form", -1));

        // The list is started from the recorded intent. Picking row 1 finishes it with RESULT_OK,
        // and that result is handed back to the confirmation by hand because the two activities
        // are driven separately.
        AddressListActivity list = start(AddressListActivity.class, pick.intent);
        waitUntil(() -> count(list) == 2);
        row(list, 1).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(sure).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The picked address replaces the default in the name and address fields.
        assertEquals("李四", text(sure, R.id.tv_name));
        assertEquals("建国路88号", text(sure, R.id.tv_address));
    }

    @Test
    public void unpaidAlipayOffersRetryAndWeChatIsMissing() throws Exception {
        login(PHONE);
        PayOrderActivity pay = payOrder("1001", 288.0);
        // WeChat is chosen first; the toast shows that payment is not attempted without the app.
        click(pay, R.id.layout_we_chat_pay);
        click(pay, R.id.tv_sure_pay);
        waitForToast("您的手机未安装微信，无法微信支付");

        click(pay, R.id.layout_ali_pay);
        click(pay, R.id.tv_sure_pay);
        // With no stubbed answer, Alipay fails and a retry dialog shows. The positive button
        // retries and brings up a new dialog instance, which payFailedDialog waits for by
        // excluding the previous one.
        AlertDialog failed = payFailedDialog(null);
        clickIn(failed.getButton(DialogInterface.BUTTON_POSITIVE), 0);
        AlertDialog again = payFailedDialog(failed);
        assertNotSame(failed, again);
        // The negative button gives up: payment finishes and starts no other screen.
        clickIn(again.getButton(DialogInterface.BUTTON_NEGATIVE), 0);
        assertTrue(pay.isFinishing());
        assertNull(nextStarted(pay));

        OrderListActivity orders = start(OrderListActivity.class);
        // The order stays unpaid, so the counter remains 1.
        waitUntil(() -> "1".equals(text(orders, R.id.tv_wait_pay_cout)));
    }

    @Test
    public void paidShowsSuccessAndRefreshesOrdersAndCart() throws Exception {
        home();
        ShopCartActivity cart = cart();
        OrderListActivity orders = start(OrderListActivity.class);
        // One order is unpaid before checkout. The cart screen stays alive through the whole flow
        // so that its refresh after payment can be observed.
        waitUntil(() -> "1".equals(text(orders, R.id.tv_wait_pay_cout)));
        SureOrderActivity sure = sureOrderFromCart(cart);
        click(sure, R.id.upload_order);
        waitUntil(sure::isFinishing);
        PayOrderActivity pay = start(PayOrderActivity.class, started(sure, PayOrderActivity.class));
        // The cart still shows three rows while payment is open.
        assertEquals(3, count(cart));

        // With this stubbed answer, paying succeeds: payment finishes and opens the success screen
        // with the amount 35.0.
        alipayAnswers("9000");
        click(pay, R.id.tv_sure_pay);
        waitUntil(pay::isFinishing);
        PaySuccessActivity done = start(PaySuccessActivity.class, started(pay, PaySuccessActivity.class));
        assertEquals("¥35.0", text(done, R.id.tv_price));
        // After success the paid sand leaves the cart, which goes from 3 rows to 2, and the order
        // list that is still open updates its counter to 2 without being restarted.
        waitUntil(() -> count(cart) == 2 && cartRow(cart, SAND) == -1);
        waitUntil(() -> "2".equals(text(orders, R.id.tv_wait_pay_cout)));
        click(done, R.id.tv_finish);
        assertTrue(done.isFinishing());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void freightIsAddedBelowTheThresholdOnlyAndAlwaysWhenItIsZero() throws Exception {
        // home() waits for the dictionary that holds FULLDECREMENT, the value the confirmation
        // compares the goods total with.
        home();
        login(PHONE);
        // 25 + 3 x 19.9 = 84.70 is below the threshold, so freight 10 gives 94.70. 2 x 49.5 =
        // 99.00 reaches it, so freight is 0.
        SureOrderActivity below = sureOrder(item("6", 25, 1), item("4", 19.9, 3));
        assertEquals("¥94.70", text(below, R.id.tv_sum_price));
        SureOrderActivity reached = sureOrder(item("6", 49.5, 2));
        assertEquals("0元", text(reached, R.id.tv_fright));
        assertEquals("¥99.00", text(reached, R.id.tv_sum_price));

        // With the threshold set to 0, a 199 order still pays freight, 199 + 10 = 209; a zero
        // threshold turns free delivery off rather than granting it to every order.
        BaseApplication.getDataIndex().put("FULLDECREMENT", "0");
        SureOrderActivity always = sureOrder(item("1", 199, 1));
        assertEquals("¥209.00", text(always, R.id.tv_sum_price));
    }

    @Test
    public void orderWithoutAnyAddressIsRefused() throws Exception {
        home();
        // This account has no address, so the choose-address prompt shows, and submitting is
        // refused while the screen stays open.
        login("13900000002");
        SureOrderActivity sure = sureOrder(item("1", 199, 1));
        assertEquals(View.VISIBLE, sure.findViewById(R.id.tv_choose_address).getVisibility());
        click(sure, R.id.upload_order);
        waitForToast("请选择收货地址");
        assertFalse(sure.isFinishing());
        assertNull(nextStarted(sure));
    }

    @Test
    public void cartRowsOffSaleAndQuantityFloorAndSelectAllToggle() throws Exception {
        ShopCartActivity cart = cart();
        View off = row(cart, cartRow(cart, "纪念足环 限量版"));
        // The off-sale ring has no checkbox and shows its not-available label instead.
        assertFalse(off.findViewById(R.id.image_check).isShown());
        assertTrue(off.findViewById(R.id.tv_not_have).isShown());

        // The sand already sits at the floor quantity 1, so reduce is refused.
        clickIn(row(cart, cartRow(cart, SAND)), R.id.tv_reduce);
        waitForToast("不能再减少了哦~");
        assertEquals("1", text(row(cart, cartRow(cart, SAND)), R.id.tv_number));

        // Delete with nothing selected only shows a toast.
        click(cart, R.id.title_right);
        waitForToast("请选择需要删除的商品");

        // every available row picked one by one counts as all: 全选 then clears the selection
        clickIn(row(cart, cartRow(cart, SAND)), R.id.image_check);
        clickIn(row(cart, cartRow(cart, "信鸽GPS定位器 标准版")), R.id.image_check);
        assertEquals("¥423.00", text(cart, R.id.tv_sum_price));
        click(cart, R.id.layout_check);
        assertEquals("¥0.00", text(cart, R.id.tv_sum_price));

        // A row's own delete button removes just that row, leaving two.
        clickIn(row(cart, cartRow(cart, "纪念足环 限量版")), R.id.image_delete);
        waitForToast("已删除");
        waitUntil(() -> count(cart) == 2);

        // once every row is deleted, 全选 has nothing to pick
        click(cart, R.id.layout_check);
        click(cart, R.id.title_right);
        waitForToast("删除成功");
        // Besides the empty list, the wait requires the loading dialog to be hidden before the
        // next clicks.
        waitUntil(() -> count(cart) == 0 && !((Dialog) read(BaseActivity.class, "loadingPop", cart)).isShowing());
        click(cart, R.id.layout_check);
        click(cart, R.id.tv_to_pay);
        waitForToast("请先选择商品");
        assertNull(nextStarted(cart));
    }

    @Test
    public void detailNotLoadedRefusesThePopupAndLoggedOutAsksLogin() throws Exception {
        // Product 99 doesn't exist. While logged out, the add button still goes to login first.
        ShopDetailActivity gone = start(ShopDetailActivity.class, goods("99"));
        waitForToast("商品不存在");
        click(gone, R.id.tv_add_cart);
        started(gone, LoginActivity.class);

        login(PHONE);
        allowNextGo(gone);
        // Once logged in, buy now on a product that never loaded is refused with a toast, so no
        // popup was ever created.
        click(gone, R.id.tv_buy_now);
        waitForToast("获取商品信息失败,请稍后再试~");
        assertNull(latestPopup());
    }

    // ------------------------------------------------------------------ helpers

    /** The launcher screen; it loads the dictionary the order confirmation reads. */
    private static MainActivity home() {
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> BaseApplication.getDataIndex().containsKey("FULLDECREMENT"));
        return main;
    }

    /** The home page's shop image → ShopListActivity with its first page. */
    private static ShopListActivity openShop(MainActivity main) {
        click(main, R.id.banner_shop);
        ShopListActivity shop = start(ShopListActivity.class, started(main, ShopListActivity.class));
        waitUntil(() -> count(shop) == 10);
        return shop;
    }

    private static Intent goods(String id) {
        Bundle b = new Bundle();
        b.putString("goodsId", id);
        // The detail screen reads the product id from the goodsId extra.
        return new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtras(b);
    }

    private static ShopDetailActivity detail(String id) {
        ShopDetailActivity d = start(ShopDetailActivity.class, goods(id));
        // An empty name means the product hasn't loaded yet.
        waitUntil(() -> !text(d, R.id.tv_name).isEmpty());
        return d;
    }

    /** Demo user 1's cart with its three rows. */
    private static ShopCartActivity cart() {
        login(PHONE);
        ShopCartActivity cart = start(ShopCartActivity.class);
        waitUntil(() -> count(cart) == 3);
        return cart;
    }

    /** Selects 保健砂 (25) and checks out; the default address has filled in. */
    private static SureOrderActivity sureOrderFromCart(ShopCartActivity cart) {
        clickIn(row(cart, cartRow(cart, SAND)), R.id.image_check);
        click(cart, R.id.tv_to_pay);
        SureOrderActivity sure = start(SureOrderActivity.class, started(cart, SureOrderActivity.class));
        // The default address is filled in asynchronously; its name appearing marks the
        // confirmation as ready.
        waitUntil(() -> "张三".equals(text(sure, R.id.tv_name)));
        return sure;
    }

    /**
     * Builds a cart line with only the fields these confirmations use: id, a name made from the
     * id, price and quantity.
     */
    private static ShopCartResponseParam item(String id, double price, int num) {
        ShopCartResponseParam p = new ShopCartResponseParam();
        p.setId(id);
        p.setProductName("商品" + id);
        p.setSellPrice(price);
        p.setNum(num);
        return p;
    }

    /** SureOrderActivity with the extras ShopDetailActivity's 立即购买 passes. */
    private static SureOrderActivity sureOrder(ShopCartResponseParam... items) {
        Bundle b = new Bundle();
        List<ShopCartResponseParam> list = new ArrayList<>(Arrays.asList(items));
        // ArrayList is Serializable, so the cast holds.
        b.putSerializable("chooseGoods", (Serializable) list);
        b.putString("isFrom", "goods");
        return start(SureOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SureOrderActivity.class).putExtras(b));
    }

    private static PayOrderActivity payOrder(String id, double price) {
        Bundle b = new Bundle();
        b.putString("orderId", id);
        b.putDouble("orderPrice", price);
        return start(PayOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtras(b));
    }

    private static AlertDialog payFailedDialog(AlertDialog previous) {
        // Waits for the latest alert dialog to be a new dialog that is showing. Passing the
        // previous dialog makes a retry wait for its replacement instead of returning the old one
        // at once, and the message check confirms it is the payment-failed dialog.
        waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d != previous && d.isShowing();
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付失败，是否重新支付", shadowOf(d).getMessage().toString());
        return d;
    }

    private static PopupWindow latestPopup() {
        // Returns null when no popup has been shown, which the not-loaded test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        PopupWindow pop = latestPopup();
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    private static void frames() {
        // Advances the main looper's clock by 50 ms and runs the tasks due in that time, so work
        // posted after a scroll, including short delays, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Rows in the activity's list (the adapter's empty view is not a row). */
    private static int count(Activity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
        int n = adapter.getItemCount();
        // A single item with a non-zero view type is the adapter's empty view: count 1 with type 1
        // gives 0 rows.
        return n == 1 && adapter.getItemViewType(0) != 0 ? 0 : n;
    }

    /** The row at pos, scrolled into view and laid out. */
    private static View row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.scrollToPosition(pos);
        frames();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        // Fails with the position in the message, not with a NullPointerException, when the row
        // has no holder.
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
    }

    private static int cartRow(Activity cart, String name) {
        // Scrolls to every position in turn and compares the tv_name text. Rows without tv_name
        // are skipped, and -1 means no row matches, which tests use to check that a product left
        // the cart.
        int n = ((RecyclerView) cart.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            TextView t = row(cart, i).findViewById(R.id.tv_name);
            if (t != null && name.equals(t.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

}
