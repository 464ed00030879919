/*
 * Shows a paged list of orders filtered by state tabs, with per-row actions to cancel, pay, track
 * or confirm receipt, and badges counting orders awaiting payment, shipping and receipt. The
 * fields state and page hold the current filter and next page number; requestOrder reads both,
 * appends the returned rows to infoList, which backs the adapter, and advances page. Switching tab
 * resets the list and page and requests again, while a pull-to-refresh or a successful cancel or
 * confirm posts a UserEvent of type 1012 that refreshOrder turns into the same reset. Load-more
 * scrolling calls requestOrder for the next page.
 */
package com.zentafen.pigeon.ui.activity.user.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.home.shop.PayOrderActivity;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderCancelRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderCancelRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderListRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderListRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderListResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderListResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.model.base.PaginationBaseObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.tv_wait_pay_cout)
    TextView tvWaitPayCout;
    @Bind(R.id.tv_wait_send_count)
    TextView tvWaitSendCount;
    @Bind(R.id.tv_wait_get_count)
    TextView tvWaitGetCount;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter by reference; it is cleared and appended in place, so
     * notifyDataSetChanged is needed after each change.
     */
    private List<OrderListResponseParam.ListBean> infoList = new ArrayList<>();
    private BaseQuickAdapter<OrderListResponseParam.ListBean, com.chad.library.adapter.base.BaseViewHolder> adapter;
    /**
     * Order-state filter sent with each request; empty for the first tab, otherwise the code of
     * the selected tab ("1", "2", "3" or "9").
     */
    private String state = "";
    /**
     * Page number of the next request; reset to 1 on tab change or refresh and incremented only
     * after a non-empty page arrives.
     */
    private PaginationBaseObject page = new PaginationBaseObject();

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Tabs are built before the adapter exists; their listener is attached after the tabs are
        // added, so the automatic selection of the first tab does not reach onTabSelected, and the
        // first load comes from initAdapter instead.
        initTabLayout();
        initAdapter();
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is dismissed at once; the reload shows its own loading indicator through
            // requestOrder.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // Refresh goes through the bus rather than a direct call, so it shares refreshOrder
            // with the cancel and confirm paths.
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(1012));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(UserEvent event) {
        // Only type 1012 means reload; the list is emptied and page reset before requesting so the
        // first page replaces, rather than appends to, what was shown. Delivery is on the main
        // thread, which these adapter updates need.
        if (event.getType() == 1012) {
            infoList.clear();
            adapter.notifyDataSetChanged();
            page.setPage(1);
            requestOrder();
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows bind directly against infoList, so adapter positions match indexes in that list.
        adapter = new BaseQuickAdapter<OrderListResponseParam.ListBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_order_list, infoList) {
            @Override
            protected void convert(final com.chad.library.adapter.base.BaseViewHolder holder, final OrderListResponseParam.ListBean bean) {
                holder.setText(R.id.tv_order_id, "订单编号:" + bean.getId());
                final TextView orderState = holder.getView(R.id.tv_order_status);
                // setGone(id, true) makes a view visible and false hides it: only state "1" shows
                // cancel and pay, only "3" shows tracking and confirm, and "0", "2" and "9" hide
                // all four buttons.
                switch (bean.getState()) {
                    case "1": {
                        orderState.setText("待支付");
                        orderState.setTextColor(OrderListActivity.this.getResources().getColor(R.color.colorMain));
                        holder.setGone(R.id.tv_cancel, true);
                        holder.setGone(R.id.tv_pay, true);
                        holder.setGone(R.id.tv_see_where, false);
                        holder.setGone(R.id.tv_sure_get, false);
                        break;
                    }
                    case "0": {
                        orderState.setText("已取消");
                        orderState.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color_999999));
                        holder.setGone(R.id.tv_cancel, false);
                        holder.setGone(R.id.tv_pay, false);
                        holder.setGone(R.id.tv_see_where, false);
                        holder.setGone(R.id.tv_sure_get, false);
                        break;
                    }
                    case "2": {
                        orderState.setText("待发货");
                        orderState.setTextColor(OrderListActivity.this.getResources().getColor(R.color.colorMain));
                        holder.setGone(R.id.tv_cancel, false);
                        holder.setGone(R.id.tv_pay, false);
                        holder.setGone(R.id.tv_see_where, false);
                        holder.setGone(R.id.tv_sure_get, false);
                        break;
                    }
                    case "3": {
                        orderState.setText("待收货");
                        orderState.setTextColor(OrderListActivity.this.getResources().getColor(R.color.colorMain));
                        holder.setGone(R.id.tv_cancel, false);
                        holder.setGone(R.id.tv_pay, false);
                        holder.setGone(R.id.tv_see_where, true);
                        holder.setGone(R.id.tv_sure_get, true);
                        break;
                    }
                    case "9": {
                        orderState.setText("已完成");
                        orderState.setTextColor(OrderListActivity.this.getResources().getColor(R.color.color_333333));
                        holder.setGone(R.id.tv_cancel, false);
                        holder.setGone(R.id.tv_pay, false);
                        holder.setGone(R.id.tv_see_where, false);
                        holder.setGone(R.id.tv_sure_get, false);
                        break;
                    }
                }
                // An empty picture URL falls back to the default icon; otherwise the URL is loaded
                // with the default icon also passed.
                final ImageView imageView = holder.getView(R.id.item_image);
                if (StringUtils.isEmpty(bean.getPicture())) {
                    GlideUtils.showImg(imageView, R.drawable.icon_default);
                } else {
                    GlideUtils.concerImg(imageView, R.drawable.icon_default, bean.getPicture());
                }
                holder.setText(R.id.tv_date, bean.getCreatedate());
                holder.setText(R.id.item_name, bean.getProductName());
                holder.setText(R.id.item_price, "¥" + StringUtils.formatDouble(bean.getSellPrice()));
                holder.setText(R.id.item_number, "x" + bean.getNum());
                // Label and total are separate views: tv_goods_sum ends with the currency sign and
                // tv_sum_price supplies the formatted amount.
                holder.setText(R.id.tv_goods_sum, "共" + bean.getProductNum() + "件商品，合计：¥");
                holder.setText(R.id.tv_sum_price, StringUtils.formatDouble(bean.getContractAmount()));
                // Cancelling sends just the order id; on success the 1012 event reloads the list
                // from page 1 so the row shows its new state.
                holder.setOnClickListener(R.id.tv_cancel, v -> {
                    showLoading();
                    final OrderCancelRequestParam param = new OrderCancelRequestParam();
                    param.setId(bean.getId());
                    final OrderCancelRequestObject object = new OrderCancelRequestObject();
                    object.setParam(param);
                    httpTool.post(object, "http://203.0.113.10/shop_interface//orderApi/cancelOrder", new HttpTool.HttpCallBack<BaseResponseObject>() {
                        @Override
                        public void onSuccess(final BaseResponseObject object) {
                            hideLoading();
                            showToast("已取消");
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(1012));
                        }

                        @Override
                        public void onError(final String message, String code) {
                            hideLoading();
                            showToast(message);
                        }
                    });
                });
                holder.setOnClickListener(R.id.tv_pay, v -> {
                    final Bundle bundle = new Bundle();
                    // The pay screen gets the id as a string and the contract amount as a double,
                    // while the detail screen below gets the id as an int under the same key, so
                    // each receiver must read it with the matching getter.
                    bundle.putString("orderId", String.valueOf(bean.getId()));
                    bundle.putDouble("orderPrice", bean.getContractAmount());
                    go(PayOrderActivity.class, bundle);
                });
                holder.setOnClickListener(R.id.tv_see_where, v -> {
                    final Bundle bundle = new Bundle();
                    // The tracking screen is given the order id under the key kdId.
                    bundle.putInt("kdId", bean.getId());
                    go(LogisticsActivity.class, bundle);
                });
                // Confirming receipt builds the same id-only request type as cancelling, posted to
                // a different endpoint, then refreshes the list the same way.
                holder.setOnClickListener(R.id.tv_sure_get, v -> {
                    showLoading();
                    final OrderCancelRequestParam param = new OrderCancelRequestParam();
                    param.setId(bean.getId());
                    final OrderCancelRequestObject object = new OrderCancelRequestObject();
                    object.setParam(param);
                    httpTool.post(object, "http://203.0.113.10/shop_interface//orderApi/confirmReceipt", new HttpTool.HttpCallBack<BaseResponseObject>() {
                        @Override
                        public void onSuccess(final BaseResponseObject object) {
                            hideLoading();
                            showToast("已确认");
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UserEvent(1012));
                        }

                        @Override
                        public void onError(final String message, String code) {
                            hideLoading();
                            showToast(message);
                        }
                    });
                });
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated with no parent; the adapter shows it when infoList is empty.
        final View view = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // Load-more calls requestOrder as is: page already points at the next page because each
        // non-empty response advanced it.
        adapter.setOnLoadMoreListener(() -> requestOrder(), recyclerView);
        adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            //进入订单详情界面
            final Bundle bundle = new Bundle();
            // No header view is added, so the click position indexes infoList directly.
            bundle.putInt("orderId", infoList.get(position).getId());
            go(OrderDetailActivity.class, bundle);
        });
        // First load, using the initial page and the empty state of the first tab.
        requestOrder();
    }

    private void requestOrder() {
        showLoading();
        // The page and state at send time are kept so the callback can tell whether a tab switch
        // or refresh happened while the request was in flight.
        final int requestPage = page.getPage();
        final String requestState = state;
        final OrderListRequestParam param = new OrderListRequestParam();
        param.setState(state);
        final OrderListRequestObject object = new OrderListRequestObject();
        object.setPagination(page);
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/shop_interface//orderApi/getUserOrderList", new HttpTool.HttpCallBack<OrderListResponseObject>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(final OrderListResponseObject object) {
                // Example: page 2 of state "1" is requested, then the user taps the first tab,
                // which sets state to "" and page to 1; the late response fails both checks and is
                // dropped instead of appending state-1 rows to the unfiltered list.
                if (requestPage != page.getPage() || !requestState.equals(state)) {
                    return;// 已切换标签或刷新，丢弃旧的返回
                }
                hideLoading();
                // An empty or null list leaves page unchanged, so a later load-more asks for the
                // same page again.
                if (object.getData().getList() != null && object.getData().getList().size() > 0) {
                    infoList.addAll(object.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                }
                //判断是否到底
                if (infoList.size() >= object.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // num1, num2 and num3 fill the waiting-for-payment, shipping and receipt badges; a
                // zero count hides its badge instead of showing 0.
                if (object.getData().getNum1() == 0) {
                    tvWaitPayCout.setVisibility(View.GONE);
                } else {
                    tvWaitPayCout.setVisibility(View.VISIBLE);
                    tvWaitPayCout.setText(object.getData().getNum1() + "");
                }
                if (object.getData().getNum2() == 0) {
                    tvWaitSendCount.setVisibility(View.GONE);
                } else {
                    tvWaitSendCount.setVisibility(View.VISIBLE);
                    tvWaitSendCount.setText(object.getData().getNum2() + "");
                }
                if (object.getData().getNum3() == 0) {
                    tvWaitGetCount.setVisibility(View.GONE);
                } else {
                    tvWaitGetCount.setVisibility(View.VISIBLE);
                    tvWaitGetCount.setText(object.getData().getNum3() + "");
                }
            }

            @Override
            public void onError(final String message, String code) {
                hideLoading();
                // Marks the load-more footer as failed; page was not advanced, so a retry requests
                // the same page.
                adapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    private void initTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("待支付"));
        tabLayout.addTab(tabLayout.newTab().setText("待发货"));
        tabLayout.addTab(tabLayout.newTab().setText("待收货"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Tab positions map to the same state codes the row binding switches on; position
                // 4 sends "9", not "4".
                switch (tab.getPosition()) {
                    case 0: {
                        state = "";
                        break;
                    }
                    case 1: {
                        state = "1";
                        break;
                    }
                    case 2: {
                        state = "2";
                        break;
                    }
                    case 3: {
                        state = "3";
                        break;
                    }
                    case 4: {
                        state = "9";
                        break;
                    }
                }
                // Clear, reset and notify before requesting so old rows vanish at once and the
                // response for page 1 starts a fresh list.
                infoList.clear();
                page.setPage(1);
                adapter.notifyDataSetChanged();
                requestOrder();
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });
    }
}
