/*
 * Shows the user's cart in a pull-to-refresh list, where items can be selected, changed in
 * quantity, deleted and sent on to order confirmation. infoList backs the adapter directly.
 * chooseInfo holds the selected subset. chooseSize and memberSize decide the check-all icon, and
 * calculationTotal prices only chooseInfo. Every reload path (pull-to-refresh, event type 1012,
 * batch delete success) runs the same sequence: clear the selection, show a zero total, empty
 * infoList, then call requestCart, which appends server data. Quantity and delete calls change
 * local state only in their success callbacks.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.home.shop.CartNumberRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.CartNumberRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.RemoveCartRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.RemoveCartRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopCartResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopCartResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShopCartActivity extends BaseActivity {
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Runs on the main thread because it touches views. Event type 1012 runs the same
     * reset-and-reload as pull-to-refresh. Every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(UserEvent event) {
        if (event.getType() == 1012) {
            chooseSize = 0;
            chooseInfo.clear();
            for (int i = 0; i < infoList.size(); i++) {
                infoList.get(i).setSelect(false);
            }
            imageCheck.setImageResource(R.drawable.cart_ic_notsel);
            // chooseInfo was just cleared, so this shows the formatted zero total.
            tvSumPrice.setText(calculationTotal());
            infoList.clear();
            adapter.notifyDataSetChanged();
            // requestCart appends rather than replaces, so infoList must already be empty here or
            // items would show twice.
            requestCart();
        }
    }

    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;

    /**
     * The adapter is built over infoList itself, so the list is updated by mutating infoList and
     * then calling a notify method.
     */
    private BaseQuickAdapter<ShopCartResponseParam, BaseViewHolder> adapter;
    private List<ShopCartResponseParam> infoList = new ArrayList<>();

    @Bind(R.id.image_check)
    ImageView imageCheck;
    @Bind(R.id.tv_sum_price)
    TextView tvSumPrice;

    /**
     * Holds the same objects as infoList. An item's select flag and its presence here are kept in
     * step by every toggle path.
     */
    private List<ShopCartResponseParam> chooseInfo = new ArrayList<>();

    /**
     * memberSize is the number of selectable items: cart size minus the items whose state is "2",
     * set in requestCart. chooseSize equal to memberSize means everything selectable is selected.
     */
    private int memberSize = 0; //商品数量
    private int chooseSize = 0; //选中商品

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void initViewsAndEvents() {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("删除");

        // The swipe spinner is stopped at once; the reload then goes through requestCart and its
        // loading calls.
        refreshLayout.setOnRefreshListener(() -> {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            chooseSize = 0;
            chooseInfo.clear();
            for (int i = 0; i < infoList.size(); i++) {
                infoList.get(i).setSelect(false);
            }
            imageCheck.setImageResource(R.drawable.cart_ic_notsel);
            tvSumPrice.setText(calculationTotal());
            infoList.clear();
            adapter.notifyDataSetChanged();
            requestCart();
        });
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // convert runs on every bind, so each listener below is re-attached and captures the item
        // and holder of that bind.
        adapter = new BaseQuickAdapter<ShopCartResponseParam, BaseViewHolder>(R.layout.item_shop_cart, infoList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder helper, ShopCartResponseParam item) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                ImageView imageHead = helper.getView(R.id.image_head);
                // This local shadows the activity's check-all icon, which is reached below as
                // ShopCartActivity.this.imageCheck.
                ImageView imageCheck = helper.getView(R.id.image_check);

                tvName.setText(item.getProductName());
                tvPrice.setText("¥" + StringUtils.formatDouble(item.getSellPrice()));

                if (StringUtils.isEmpty(item.getPicture())) {
                    GlideUtils.showImg(imageHead, R.drawable.icon_default);
                } else {
                    GlideUtils.concerImg(imageHead, R.drawable.icon_default, item.getPicture());
                }

                helper.setText(R.id.tv_number, item.getNum() + "");
                if (item.isSelect()) {
                    imageCheck.setImageResource(R.drawable.cart_ic_sel);
                } else {
                    imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                }

                // Rows in state "2" hide the checkbox and quantity controls, grey out name and
                // price, and offer only the single-delete icon. This matches their exclusion from
                // memberSize.
                if (item.getState().equals("2")) {
                    helper.setVisible(R.id.image_check, false);
                    helper.setVisible(R.id.tv_not_have, true);
                    tvName.setTextColor(getResources().getColor(R.color.color_999999));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_999999));

                    helper.setVisible(R.id.layout_have, false);
                    helper.setVisible(R.id.image_delete, true);
                } else {
                    helper.setVisible(R.id.image_check, true);
                    helper.setVisible(R.id.tv_not_have, false);
                    tvName.setTextColor(getResources().getColor(R.color.color_222222));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_DA3B2E));

                    helper.setVisible(R.id.layout_have, true);
                    helper.setVisible(R.id.image_delete, false);
                }

                // Deselecting removes the item, decrements chooseSize and always turns the
                // check-all icon off. Selecting adds it and turns the icon on only when the count
                // reaches memberSize. For example, with memberSize 3 and chooseSize 2, selecting
                // the third item gives 3 == 3 and the icon switches on.
                helper.getView(R.id.image_check).setOnClickListener(v -> {
                    if (item.isSelect()) {
                        item.setSelect(false);
                        chooseInfo.remove(item);
                        chooseSize--;
                        ShopCartActivity.this.imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                    } else {
                        item.setSelect(true);
                        chooseInfo.add(item);
                        chooseSize++;
                        if (chooseSize == memberSize) {
                            ShopCartActivity.this.imageCheck.setImageResource(R.drawable.cart_ic_sel);
                        }
                    }
                    // The position is read at click time, so it reflects where the row is now
                    // rather than where it was bound.
                    adapter.notifyItemChanged(helper.getAdapterPosition());
                    tvSumPrice.setText(calculationTotal());
                });

                helper.getView(R.id.tv_reduce).setOnClickListener(v -> {
                    // Quantity cannot go below 1; taking an item out of the cart goes through
                    // delete instead.
                    if (item.getNum() <= 1) {
                        showToast("不能再减少了哦~");
                    } else {
                        // The last argument picks the direction (0 decrement, 1 increment). It is
                        // what changeNumber uses to update the local count on success.
                        changeNumber(item.getNum() - 1, item, helper.getAdapterPosition(), 0);
                    }
                });

                helper.getView(R.id.tv_add).setOnClickListener(v ->
                        changeNumber(item.getNum() + 1, item, helper.getAdapterPosition(), 1));

                // Single delete sends just this item's id and, on success, removes it from
                // infoList locally without a reload.
                helper.getView(R.id.image_delete).setOnClickListener(v -> {
                    showLoading();
                    RemoveCartRequestParam requestParam = new RemoveCartRequestParam();
                    requestParam.setIds(item.getId());
                    RemoveCartRequestObject requestObject = new RemoveCartRequestObject();
                    requestObject.setParam(requestParam);
                    httpTool.post(requestObject, "http://203.0.113.10/app_interface//proApi/batchRemove", new HttpTool.HttpCallBack<BaseResponseObject>() {
                        @Override
                        public void onSuccess(BaseResponseObject object) {
                            hideLoading();
                            showToast("已删除");
                            infoList.remove(item);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg, String code) {
                            hideLoading();
                            showToast(msg);
                        }
                    });
                });
            }
        };

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View empty = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);

        requestCart();
    }

    /**
     * Sends the target quantity to the server and changes the local count only after success,
     * stepping it by one in the direction given by type. On error the count and total stay as they
     * were.
     */
    private void changeNumber(int num, ShopCartResponseParam cartInfo, int position, int type) {
        showLoading();
        CartNumberRequestParam param = new CartNumberRequestParam();
        param.setId(cartInfo.getId());
        param.setNum(num);
        CartNumberRequestObject object = new CartNumberRequestObject();
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.10/app_interface//proApi/numJiaJIan", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject object) {
                hideLoading();
                // For example, with count 2, tapping add sends 3; on success the item's count goes
                // from 2 to 3.
                if (type == 1) {
                    cartInfo.setNum(cartInfo.getNum() + 1);
                } else {
                    cartInfo.setNum(cartInfo.getNum() - 1);
                }
                // The total sums only chooseInfo, so it needs recomputing only when the changed
                // item is selected.
                if (cartInfo.isSelect()) {
                    tvSumPrice.setText(calculationTotal());
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
            }
        });
    }

    /**
     * Appends the server cart to infoList, which callers empty first. Null or empty data leaves
     * the list empty and memberSize at 0.
     */
    private void requestCart() {
        showLoading();
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10/app_interface//proApi/myCart", new HttpTool.HttpCallBack<ShopCartResponseObject>() {
            @Override
            public void onSuccess(ShopCartResponseObject object) {
                hideLoading();
                memberSize = 0;
                // Appends only non-empty data, then counts selectable items. For example, 5 items
                // with 2 in state "2" gives memberSize 5 - 2 = 3.
                if (object.getData() != null && object.getData().size() > 0) {
                    infoList.addAll(object.getData());
                    adapter.notifyDataSetChanged();
                    memberSize = infoList.size();
                    for (int i = 0; i < infoList.size(); i++) {
                        if(infoList.get(i).getState().equals("2")){
                            memberSize = memberSize-1;
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Sums count times sell price over the selected items and formats the result with a yuan sign.
     * For example, 2 × 10.5 plus 1 × 3 gives 24.0.
     */
    private String calculationTotal() {
        double total = 0;
        for (ShopCartResponseParam info : chooseInfo) {
            double price = info.getSellPrice();
            total += info.getNum() * price;
        }
        return "¥" + StringUtils.formatDouble(total);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and hooks up the @OnClick handler through the generated binder.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves three views and branches on the clicked view's id.
     */
    @OnClick({R.id.title_right, R.id.tv_to_pay, R.id.layout_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_check:
                //全选
                if (chooseSize == memberSize) { //说明是全选
                    chooseSize = 0;
                    chooseInfo.clear();
                    for (int i = 0; i < infoList.size(); i++) {
                        infoList.get(i).setSelect(false);
                    }
                    imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                } else {
                    chooseSize = memberSize;
                    chooseInfo.clear();
                    for (int i = 0; i < infoList.size(); i++) {
                        if(!infoList.get(i).getState().equals("2")){
                            chooseInfo.add(infoList.get(i));
                            infoList.get(i).setSelect(true);
                        }
                    }
                    imageCheck.setImageResource(R.drawable.cart_ic_sel);
                }
                adapter.notifyDataSetChanged();
                tvSumPrice.setText(calculationTotal());
                break;
            case R.id.title_right:
                // Batch delete needs at least one selected item.
                if (chooseSize <= 0) {
                    showToast("请选择需要删除的商品");
                    return;
                }

                List<String> list = new ArrayList<>();
                // Collects the ids of selected entries. StringUtils.listToString joins them into a
                // single ids value for the batch remove call.
                for (int i = 0; i < chooseInfo.size(); i++) {
                    if (chooseInfo.get(i).isSelect()) {
                        list.add(chooseInfo.get(i).getId());
                    }
                }
                showLoading();
                RemoveCartRequestParam requestParam = new RemoveCartRequestParam();
                requestParam.setIds(StringUtils.listToString(list));
                RemoveCartRequestObject requestObject = new RemoveCartRequestObject();
                requestObject.setParam(requestParam);
                httpTool.post(requestObject, "http://203.0.113.10/app_interface//proApi/batchRemove", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject object) {
                        showToast("删除成功");
                        chooseSize = 0;
                        chooseInfo.clear();
                        for (int i = 0; i < infoList.size(); i++) {
                            infoList.get(i).setSelect(false);
                        }
                        imageCheck.setImageResource(R.drawable.cart_ic_notsel);
                        tvSumPrice.setText(calculationTotal());
                        infoList.clear();
                        adapter.notifyDataSetChanged();
                        requestCart();
                    }

                    @Override
                    public void onError(String msg, String code) {
                        hideLoading();
                        showToast(msg);
                    }
                });
                break;
            case R.id.tv_to_pay:
                if (chooseSize <= 0) {
                    showToast("请先选择商品");
                    return;
                }
                // Passes the chooseInfo list itself as the Serializable "chooseGoods" extra, which
                // works because ArrayList implements Serializable. "isFrom" marks the cart as the
                // origin for SureOrderActivity.
                Bundle bundle = new Bundle();
                bundle.putSerializable("chooseGoods", (Serializable) chooseInfo);
                bundle.putString("isFrom", "cart");
                go(SureOrderActivity.class, bundle);
                break;
        }
    }
}
