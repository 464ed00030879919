/*
 * Shows one order's detail: it reads the order id from the launch extras, fetches the order from
 * the server, then fills the address block, a goods list and the order fields, and shows only the
 * buttons and dates that fit the order's state. requestDetail posts the request; its success
 * callback stores the reply in responseParam and calls initDetail, which fills infoList and builds
 * a new adapter. onViewClicked handles clicks by view id: cancel and confirm-receipt post a
 * request and, on success, clear the list and reload; pay and tracking open other screens with the
 * id from responseParam. The inner adapter can cap the list at three rows.
 */
package com.zentafen.pigeon.ui.activity.user.order;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.ui.activity.home.shop.PayOrderActivity;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderCancelRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderCancelRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderDetailRequestObject;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderDetailRequestParam;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderDetailResponseObject;
import com.zentafen.pigeon.utils.model.joggle.user.order.OrderDetailResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.model.base.BaseResponseObject;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    /**
     * These fields are assigned by the generated binder when ButterKnife.bind runs in onCreate,
     * which is why they are not private; they stay null until then.
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.image_arrow)
    ImageView imageArrow;
    @Bind(R.id.goods_list)
    RecyclerView goodsList;
    @Bind(R.id.tv_show_all_goods)
    TextView tvShowAllGoods;
    @Bind(R.id.show_all_goods)
    LinearLayout showAllGoods;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_order_info)
    TextView tvOrderInfo;
    @Bind(R.id.tv_order_pay_which)
    TextView tvOrderPayWhich;
    @Bind(R.id.tv_create_date)
    TextView tvCreateDate;
    @Bind(R.id.tv_cancel_date)
    TextView tvCancelDate;
    @Bind(R.id.tv_pay_date)
    TextView tvPayDate;
    @Bind(R.id.tv_send_date)
    TextView tvSendDate;
    @Bind(R.id.tv_success_date)
    TextView tvSuccessDate;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_see_where)
    TextView tvSeeWhere;
    @Bind(R.id.tv_sure_get)
    TextView tvSureGet;

    /**
     * Read from the extras; Bundle.getInt yields 0 when the "orderId" key is absent.
     */
    private int orderId;
    /**
     * Handed to the adapter by setNewData, appended to in initDetail and cleared before each
     * reload, so a reload does not show every row twice.
     */
    private List<OrderDetailResponseParam.ListBean> infoList = new ArrayList<>();
    private OrderListGoodsAdapter adapter;

    /**
     * Collapse state of the goods list, starting collapsed; it survives reloads because
     * initAdapter reads it when building each new adapter.
     */
    private boolean mIsShowOnlyThree = true;
    /**
     * Null until the first detail request succeeds; the cancel, pay, tracking and confirm branches
     * of onViewClicked all read the order id from it.
     */
    private OrderDetailResponseParam responseParam;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        orderId = extras.getInt("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        imageArrow.setVisibility(View.GONE);
        // The arrow is hidden first, then the request is started; the fields are filled only when
        // the reply arrives.
        requestDetail();
    }

    private void requestDetail() {
        // Both callbacks hide the loading indicator, so it closes whether the request succeeds or
        // fails.
        showLoading();
        final OrderDetailRequestParam param = new OrderDetailRequestParam();
        param.setId(orderId);
        OrderDetailRequestObject object = new OrderDetailRequestObject();
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/souge_interface//orderApi/getUserOrderDetails", new HttpTool.HttpCallBack<OrderDetailResponseObject>() {
            @Override
            public void onSuccess(final OrderDetailResponseObject object) {
                hideLoading();
                // Stored before initDetail because initDetail and the later click handlers read
                // this field rather than the callback argument.
                responseParam = object.getData();
                initDetail();
            }

            @Override
            public void onError(final String msg, final String code) {
                hideLoading();
                // On failure only the message is shown; the screen keeps whatever it showed
                // before.
                showToast(msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initDetail() {
        tvName.setText(responseParam.getConsignee());
        tvPhone.setText(responseParam.getTelephone());
        tvAddress.setText(responseParam.getAddress());
        // A null or empty list adds nothing, so the adapter gets an empty list and the show-all
        // row is hidden.
        if (responseParam.getList() != null && responseParam.getList().size() > 0) {
            infoList.addAll(responseParam.getList());
        }
        initAdapter();
        tvOrderId.setText("订单编号：" + responseParam.getId());
        tvOrderPrice.setText("下单金额：¥" + StringUtils.formatDouble(responseParam.getContractAmount()));
        // A payment method of "0" selects the first label and any other non-null value the second;
        // null leaves the row's text as it was.
        if (responseParam.getPaymentMethod() != null) {
            if (responseParam.getPaymentMethod().equals("0")) {
                tvOrderPayWhich.setText("支付方式：支付宝支付");
            } else {
                tvOrderPayWhich.setText("支付方式：微信支付");
            }
        }
        tvCreateDate.setText("创建时间：" + responseParam.getCreatedate());
        tvCancelDate.setText("取消时间：" + responseParam.getCancellationDate());
        tvPayDate.setText("支付时间：" + responseParam.getPaymentDate());
        tvSendDate.setText("发货时间：" + responseParam.getDeliveryDate());
        tvSuccessDate.setText("收货时间：" + responseParam.getReceivingDate());
        // The state string sets the status text and colour, which action buttons show and which
        // date rows show: "1" awaiting payment shows cancel and pay; "0" cancelled shows the
        // cancel date; "2" shows the pay date; "3" shows tracking, confirm and the send date; "9"
        // shows every date but cancellation. Any other value leaves all visibility as it was.
        switch (responseParam.getState()) {
            case "1":
                tvStatus.setText("待支付");
                tvStatus.setTextColor(getResources().getColor(R.color.colorMain));
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvSeeWhere.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);

                // An unpaid order has no payment method yet, so that row is hidden along with
                // every date but creation.
                tvOrderPayWhich.setVisibility(View.GONE);
                tvCreateDate.setVisibility(View.VISIBLE);
                tvCancelDate.setVisibility(View.GONE);
                tvPayDate.setVisibility(View.GONE);
                tvSendDate.setVisibility(View.GONE);
                tvSuccessDate.setVisibility(View.GONE);

                break;
            case "0":
                tvStatus.setText("已取消");
                tvStatus.setTextColor(getResources().getColor(R.color.color_999999));
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvSeeWhere.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);

                tvOrderPayWhich.setVisibility(View.GONE);
                tvCreateDate.setVisibility(View.VISIBLE);
                tvCancelDate.setVisibility(View.VISIBLE);
                tvPayDate.setVisibility(View.GONE);
                tvSendDate.setVisibility(View.GONE);
                tvSuccessDate.setVisibility(View.GONE);

                break;
            case "2":
                tvStatus.setText("待发货");
                tvStatus.setTextColor(getResources().getColor(R.color.colorMain));
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvSeeWhere.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);

                tvOrderPayWhich.setVisibility(View.VISIBLE);
                tvCreateDate.setVisibility(View.VISIBLE);
                tvCancelDate.setVisibility(View.GONE);
                tvPayDate.setVisibility(View.VISIBLE);
                tvSendDate.setVisibility(View.GONE);
                tvSuccessDate.setVisibility(View.GONE);

                break;
            case "3":
                tvStatus.setText("待收货");
                tvStatus.setTextColor(getResources().getColor(R.color.colorMain));
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvSeeWhere.setVisibility(View.VISIBLE);
                tvSureGet.setVisibility(View.VISIBLE);

                tvOrderPayWhich.setVisibility(View.VISIBLE);
                tvCreateDate.setVisibility(View.VISIBLE);
                tvCancelDate.setVisibility(View.GONE);
                tvPayDate.setVisibility(View.VISIBLE);
                tvSendDate.setVisibility(View.VISIBLE);
                tvSuccessDate.setVisibility(View.GONE);

                break;
            case "9":
                tvStatus.setText("已完成");
                tvStatus.setTextColor(getResources().getColor(R.color.color_333333));
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvSeeWhere.setVisibility(View.GONE);
                tvSureGet.setVisibility(View.GONE);

                tvOrderPayWhich.setVisibility(View.VISIBLE);
                tvCreateDate.setVisibility(View.VISIBLE);
                tvCancelDate.setVisibility(View.GONE);
                tvPayDate.setVisibility(View.VISIBLE);
                tvSendDate.setVisibility(View.VISIBLE);
                tvSuccessDate.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * Builds a new adapter on every call. Example: 5 goods show the toggle row and, while
     * collapsed, 3 rows; 3 goods hide the row and, as setShowOnlyThree is never called, show all
     * 3.
     */
    private void initAdapter() {
        adapter = new OrderListGoodsAdapter();
        adapter.setNewData(infoList);
        if (infoList.size() > 3) {
            adapter.setShowOnlyThree(mIsShowOnlyThree);
            showAllGoods.setVisibility(View.VISIBLE);
            tvShowAllGoods.setText(mIsShowOnlyThree ? "点击展开查看更多" : "点击收起");
        } else {
            showAllGoods.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list size itself to its rows, and with nested scrolling off the
        // list does not scroll on its own; fixed size tells it that item changes do not alter its
        // own size.
        manager.setAutoMeasureEnabled(true);
        goodsList.setLayoutManager(manager);
        goodsList.setHasFixedSize(true);
        goodsList.setNestedScrollingEnabled(false);
        goodsList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks the views up in the activity, so it must run after super.onCreate; views used
        // before this point are still null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_pay, R.id.tv_see_where, R.id.tv_sure_get, R.id.show_all_goods})
    public void onViewClicked(final View view) {
        // Shared by the pay and tracking branches; the other branches leave it empty.
        final Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.show_all_goods:
                // Example: collapsed with 5 goods, one click shows all 5 with the collapse text
                // and close arrow, and a second click returns to 3 rows.
                mIsShowOnlyThree = !mIsShowOnlyThree;
                adapter.setShowOnlyThree(mIsShowOnlyThree);
                Drawable drawable = getResources().getDrawable(mIsShowOnlyThree ? R.drawable.ar_open : R.drawable.ar_close);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShowAllGoods.setCompoundDrawables(drawable, null, null, null);
                tvShowAllGoods.setText(mIsShowOnlyThree ? "点击展开查看更多" : "点击收起");
                break;
            case R.id.tv_cancel:
                showLoading();
                OrderCancelRequestParam param = new OrderCancelRequestParam();
                // The id comes from the server reply, not from the orderId extra.
                param.setId(responseParam.getId());
                OrderCancelRequestObject object = new OrderCancelRequestObject();
                object.setParam(param);
                httpTool.post(object, "http://203.0.113.10/souge_interface//orderApi/cancelOrder", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(final BaseResponseObject object) {
                        hideLoading();
                        showToast("已取消");
                        // The list is cleared before requestDetail because initDetail appends the
                        // reloaded goods to it.
                        infoList.clear();
                        adapter.notifyDataSetChanged();
                        requestDetail();
                        // Posts a UserEvent with code 1012 on the default bus, so subscribers
                        // elsewhere in the app learn the order changed.
                        EventBus.getDefault().post(new UserEvent(1012));
                    }

                    @Override
                    public void onError(final String msg, final String code) {
                        hideLoading();
                        showToast(msg);
                    }
                });
                break;
            case R.id.tv_pay:
                // The payment screen receives the id as a String and the amount as a double, while
                // the tracking branch passes the id as an int under "kdId".
                bundle.putString("orderId", String.valueOf(responseParam.getId()));
                bundle.putDouble("orderPrice", responseParam.getContractAmount());
                go(PayOrderActivity.class, bundle);
                break;
            case R.id.tv_see_where:
                bundle.putInt("kdId", responseParam.getId());
                go(LogisticsActivity.class, bundle);
                break;
            case R.id.tv_sure_get:
                showLoading();
                // Confirming receipt reuses the cancel request classes with only the id set; the
                // two differ only in the endpoint they post to.
                OrderCancelRequestParam receiptParam = new OrderCancelRequestParam();
                receiptParam.setId(responseParam.getId());
                OrderCancelRequestObject receiptObject = new OrderCancelRequestObject();
                receiptObject.setParam(receiptParam);
                httpTool.post(receiptObject, "http://203.0.113.10/souge_interface//orderApi/confirmReceipt", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(final BaseResponseObject object) {
                        hideLoading();
                        showToast("已确认");
                        infoList.clear();
                        adapter.notifyDataSetChanged();
                        requestDetail();
                        EventBus.getDefault().post(new UserEvent(1012));
                    }

                    @Override
                    public void onError(final String msg, final String code) {
                        hideLoading();
                        showToast(msg);
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Binds each goods row and, when capping is on, reports at most mCount items so only the first
     * rows are drawn.
     */
    private class OrderListGoodsAdapter extends BaseQuickAdapter<OrderDetailResponseParam.ListBean, BaseViewHolder> {

        /**
         * False by default, so the adapter shows every row until setShowOnlyThree or
         * setShowOnlyCount turns capping on.
         */
        private boolean mIsShowOnlyCount;
        private int mCount = 3;

        OrderListGoodsAdapter() {
            super(R.layout.item_order_goods);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final OrderDetailResponseParam.ListBean bean) {
            ImageView image = holder.getView(R.id.item_image);
            // With no picture the default icon is shown; otherwise the picture is loaded with the
            // same icon as its placeholder.
            if (StringUtils.isEmpty(bean.getPicture())) {
                GlideUtils.showImg(image, R.drawable.icon_default);
            } else {
                GlideUtils.concerImg(image, R.drawable.icon_default, bean.getPicture());
            }
            holder.setText(R.id.item_name, bean.getProductName());
            holder.setText(R.id.item_price, StringUtils.formatDouble(bean.getSellPrice()));
            holder.setText(R.id.item_number, "x" + bean.getNum());
        }

        void setShowOnlyThree(final boolean isShowOnlyThree) {
            setShowOnlyCount(isShowOnlyThree, 3);
        }

        void setShowOnlyCount(final boolean isShowOnlyCount, final int count) {
            mIsShowOnlyCount = isShowOnlyCount;
            mCount = count;
            // Notifies the list so the new cap takes effect at once.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Example: with 5 items capping gives min(5, 3) = 3, with 2 items it gives 2, and with
            // capping off it gives 5.
            return mIsShowOnlyCount ? (super.getItemCount() > mCount ? mCount : super.getItemCount()) : super.getItemCount();
        }
    }
}
