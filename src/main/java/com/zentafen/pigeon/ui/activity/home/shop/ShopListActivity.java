/*
 * Shows a paged product list. Each request sends the shared pagination object, appends the
 * returned items to infoList, which the adapter displays directly, and moves the page number
 * forward. A pull-to-refresh clears the list and restarts from page 1, and scrolling to the end
 * fetches the next page until the loaded count reaches the server's total. A row tap opens
 * ShopDetailActivity with the product id. Each row's cart button adds one unit to the cart after a
 * login check. The title back button and the system back key both notify and reopen MainActivity,
 * then finish this screen.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.MainActivity;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.utils.model.MainEvent;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AddCartRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AddCartRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopListRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopListResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopListResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.model.base.BaseResponseObject;
import com.user.model.utils.model.base.PaginationBaseObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 商品列表
 */

public class ShopListActivity extends BaseActivity {

    @Bind(R.id.title_iv_right)
    ImageButton titleIvRight;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;
    /**
     * This is the adapter's backing list, handed over in initAdapter. Every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<ShopListResponseParam.ListBean> infoList = new ArrayList<>();
    private BaseQuickAdapter<ShopListResponseParam.ListBean, BaseViewHolder> adapter;
    /**
     * Sent with every list request. The page number moves forward after each non-empty reply and
     * is reset to 1 on refresh.
     */
    private PaginationBaseObject page = new PaginationBaseObject(); //分页数据

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_title_list;
    }

    @Override
    protected void initViewsAndEvents() {
        titleIvRight.setVisibility(View.VISIBLE);
        titleIvRight.setImageResource(R.drawable.ic_cart);
        //刷新
        refreshLayout.setOnRefreshListener(() -> {
            // The pull spinner is dismissed at once; the loading indicator shown in requestGoods
            // covers the wait instead.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            // The list is cleared and the page reset before the request, so old rows disappear and
            // the results start again from page 1. adapter is set in initAdapter, which runs
            // before any pull can happen.
            infoList.clear();
            page.setPage(1);
            adapter.notifyDataSetChanged();

            requestGoods();
        });

        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds one product row. The row's add-to-cart button sends a quantity of 1 directly,
        // without the quantity sheet that the detail screen uses.
        adapter = new BaseQuickAdapter<ShopListResponseParam.ListBean, BaseViewHolder>(R.layout.item_shop_list, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopListResponseParam.ListBean info) {
                ImageView imageView = helper.getView(R.id.item_image);
                if (StringUtils.isEmpty(info.getPicture())) {
                    GlideUtils.showImg(imageView, R.drawable.icon_default);
                } else {
                    GlideUtils.concerImg(imageView, R.drawable.icon_default, info.getPicture());
                }

                helper.setText(R.id.tv_name, info.getProductName());
                helper.setText(R.id.tv_price, StringUtils.formatDouble(info.getSellPrice()));
                TextView tvOldPrice = helper.getView(R.id.tv_old_price);
                // setFlags replaces the paint's whole flag set, so anti-aliasing is kept alongside
                // the strike-through. It is set on every bind because row views are reused.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                helper.setText(R.id.tv_old_price, "¥" + StringUtils.formatDouble(info.getOriginalPrice()));

                //添加购物车
                helper.getView(R.id.add_car).setOnClickListener(view -> {
                    // Logged-out users are sent to login instead of sending the add-to-cart
                    // request.
                    if (MyApplication.getLoginUser() == null){
                        go(LoginActivity.class);
                    }else {
                        showLoading();

                        AddCartRequestParam param = new AddCartRequestParam();
                        param.setProductId(info.getId());
                        param.setNum(1);

                        AddCartRequestObject object = new AddCartRequestObject();
                        object.setParam(param);

                        httpTool.post(object, "http://203.0.113.10/api_interface//proApi/addToCart", new HttpTool.HttpCallBack<BaseResponseObject>() {
                            @Override
                            public void onSuccess(BaseResponseObject object) {
                                hideLoading();
                                showToast("加入购物车成功");
                            }

                            @Override
                            public void onError(String message, String errorCode) {
                                hideLoading();
                                showToast(message);
                            }
                        });
                    }
                });
            }
        };
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // The empty view appears whenever infoList has no items, for example while the first page
        // is loading or after a refresh clears the list.
        View view = getLayoutInflater().inflate(R.layout.root_nodata_empty, null);
        adapter.setEmptyView(view);

        // After the adapter is attached, the load-more listener calls requestGoods when the user
        // scrolls to the end, and each call fetches whatever page the pagination object holds.
        recyclerView.setAdapter(adapter);

        //网络请求
        adapter.setOnLoadMoreListener(() -> requestGoods(), recyclerView);

        //列表点击事件
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            Bundle bundle = new Bundle();
            // The "goodsId" key is the one ShopDetailActivity reads in getBundleExtras.
            bundle.putString("goodsId", infoList.get(position).getId());
            go(ShopDetailActivity.class, bundle);
        });

        // This first request loads page 1, because the pagination object starts with no page set
        // by this code.
        requestGoods();
    }

    /**
     * 获取商品列表
     */
    private void requestGoods() {
        showLoading();
        ShopListRequestObject object = new ShopListRequestObject();
        object.setPagination(page);

        httpTool.post(object, "http://203.0.113.10/api_interface//proApi/getProductList", new HttpTool.HttpCallBack<ShopListResponseObject>() {
            @Override
            public void onSuccess(ShopListResponseObject object) {
                hideLoading();
                //判断数据源
                if (object.getData().getList() != null && object.getData().getList().size() > 0) {
                    infoList.addAll(object.getData().getList());
                    page.setPage(page.getPage() + 1);
                    adapter.notifyDataSetChanged();
                }

                // The loaded count is compared with the server's total. For example, with a total
                // of 25, having 20 rows loaded keeps load-more enabled, while having 25 ends it.
                if (infoList.size() >= object.getData().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();

                // The page is not advanced on error, so retrying from the load-more footer fetches
                // the same page again.
                adapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.actionbar_back, R.id.title_iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                // Posts MainEvent(101), reopens MainActivity and finishes this screen, the same
                // path onBackPressed takes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MainEvent(101));
                go(MainActivity.class);
                finish();
                break;
            case R.id.title_iv_right:
                // The cart screen requires a logged-in user; otherwise the login screen opens.
                if (MyApplication.getLoginUser() == null){
                    go(LoginActivity.class);
                }else {
                    go(ShopCartActivity.class);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen closes only through the explicit finish after
        // MainActivity is opened.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainEvent(101));
        go(MainActivity.class);
        finish();
    }
}
