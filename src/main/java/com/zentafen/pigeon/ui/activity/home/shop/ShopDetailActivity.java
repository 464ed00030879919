/*
 * Shows one product: it reads the product id from the launch extras, requests the product detail,
 * then fills a picture banner, name, prices, delivery-fee lines and an HTML description. The cart,
 * add-to-cart and buy-now buttons require a logged-in user. Add and buy open a bottom quantity
 * sheet, and its confirm button either posts an add-to-cart request or passes a one-item order
 * list to SureOrderActivity. The shared state is detailData, which is null until the detail reply
 * arrives, and the quantity field number, which persists between sheet openings. While the
 * activity is resumed the banner auto-turns, and a HomeEvent keeps its page counter current.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AddCartRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AddCartRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopCartResponseParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopDetailRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopDetailRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopDetailResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.ShopDetailResponseParam;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.image.BannerViewImageHolder;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.model.HomeEvent;
import com.user.model.utils.model.base.BaseResponseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 商品界面
 */

public class ShopDetailActivity extends BaseActivity {

    @Bind(R.id.shop_banner)
    ConvenientBanner shopBanner;
    @Bind(R.id.banner_number)
    TextView bannerNumber;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_old_price)
    TextView tvOldPrice;
    @Bind(R.id.tv_send_price)
    TextView tvSendPrice;
    @Bind(R.id.tv_full_send_price)
    TextView tvFullSendPrice;
    @Bind(R.id.web_view)
    WebView webView;
    /**
     * Stays null until the detail request succeeds. The add and buy buttons check it before
     * opening the sheet, because showPopWindow reads it without null checks.
     */
    private ShopDetailResponseParam detailData; //商品详情
    private String goodsId; //商品id
    /**
     * Holds the image URLs given to the banner; its size is the denominator of the page counter.
     */
    private List<String> banners = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The id is read from the "goodsId" extra, which the list screen puts in when a row is
        // tapped, and it is sent as productId in requestDetail.
        this.goodsId = extras.getString("goodsId");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * banner广播
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetail(HomeEvent event) {
        // Only events of type 100001 update the counter. The text is the banner's zero-based
        // current item plus one over the image count; for example, item 2 of 4 images shows "3/4".
        if (event.getType() == 100001) {
            bannerNumber.setText((shopBanner.getCurrentItem() + 1) + "/" + banners.size());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // The detail is fetched once when the views are set up, so the fields stay unfilled until
        // the reply arrives.
        requestDetail();
    }

    /**
     * 查询详情
     */
    private void requestDetail() {
        // The loading indicator shown here is hidden in both the success and the error callback.
        showLoading();

        ShopDetailRequestParam param = new ShopDetailRequestParam();
        param.setProductId(goodsId);

        ShopDetailRequestObject object = new ShopDetailRequestObject();
        object.setParam(param);

        httpTool.post(object, "http://203.0.113.10/api_interface//proApi/getProductDetails", new HttpTool.HttpCallBack<ShopDetailResponseObject>() {
            @Override
            public void onSuccess(ShopDetailResponseObject object) {
                hideLoading();

                // initDetail is called only from here, right after detailData is assigned, so it
                // can read detailData without null checks.
                detailData = object.getData();
                initDetail();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();

                showToast(message);
            }
        });
    }

    /**
     * 初始化详情
     */
    @SuppressLint("SetTextI18n")
    private void initDetail() {
        if (detailData.getImages() != null && detailData.getImages().size() > 0) {
            banners.addAll(detailData.getImages());
        }

        if (banners != null && banners.size() > 0) {
            // With one image the counter is hidden and looping is turned off, so the single page
            // does not wrap onto itself. With several images the built-in dot indicator is hidden
            // because the counter text takes its place. With no images the banner gets no pages at
            // all.
            if (banners.size() == 1) {
                bannerNumber.setVisibility(View.GONE);
                shopBanner.setPages(() -> new BannerViewImageHolder(), banners).setCanLoop(false);
            } else {
                shopBanner.setPages(() -> new BannerViewImageHolder(), banners).setPointViewVisible(false);
                bannerNumber.setVisibility(View.VISIBLE);
            }
        } else {
            bannerNumber.setVisibility(View.GONE);
        }

        tvName.setText(detailData.getProductName());
        tvPrice.setText(StringUtils.formatDouble(detailData.getSellPrice()));
        // setFlags replaces the paint's whole flag set, so anti-aliasing is set again alongside
        // the strike-through that marks this as the old price.
        tvOldPrice.setText("¥" + StringUtils.formatDouble(detailData.getOriginalPrice()));
        //添加删除线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvSendPrice.setText("配送费：" + StringUtils.formatDouble(detailData.getFreight()) + "元");
        tvFullSendPrice.setText("满" + StringUtils.formatDouble(detailData.getFullDecrement()) + "免配送费");

        // The description goes through getHtmlData and is then loaded as inline utf-8 HTML with a
        // null base URL.
        String data = StringUtils.getHtmlData(detailData.getDetails());
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick handler through
        // ShopDetailActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cart, R.id.tv_add_cart, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        // Login is checked before the view id, so a logged-out user goes to the login screen from
        // any of the three buttons, including the cart.
        if (MyApplication.getLoginUser() == null){
            go(LoginActivity.class);
        }else {
            switch (view.getId()) {
                case R.id.tv_cart:
                    go(ShopCartActivity.class);
                    break;
                case R.id.tv_add_cart:
                    // If the detail request failed or has not answered yet, a toast is shown
                    // instead of the quantity sheet.
                    if (detailData == null) {
                        showToast("获取商品信息失败,请稍后再试~");
                    } else {
                        // The index selects the confirm action in showPopWindow: 0 adds the
                        // product to the cart, 1 goes straight to the order screen.
                        showPopWindow(0);
                    }
                    break;
                case R.id.tv_buy_now:
                    if (detailData == null) {
                        showToast("获取商品信息失败,请稍后再试~");
                    } else {
                        showPopWindow(1);
                    }
                    break;
            }
        }
    }

    /**
     * Quantity shown in the sheet. It is a field, not a local, so reopening the sheet starts from
     * the last chosen quantity, and the lambdas inside showPopWindow can change it.
     */
    int number = 1;
    /**
     * 设置PopupWindow
     */
    @SuppressLint("SetTextI18n")
    private void showPopWindow(int index) {
        // The sheet is shown at the bottom of the decor view, and the activity is dimmed to half
        // alpha until the sheet is dismissed. Name, price and picture come from detailData.
        View contentView = getLayoutInflater().inflate(R.layout.pop_buy_shop,null);
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The sheet is full width and as tall as its content, and it is focusable. The transparent
        // background drawable is what lets outside touches and the back key dismiss it on older
        // platform versions.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.popupWindow);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // This restores full alpha however the sheet closes: the close icon, an outside tap, or a
        // successful add.
        popupWindow.setOnDismissListener(() -> StringUtils.backgroundAlpha(ShopDetailActivity.this, 1f));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        StringUtils.backgroundAlpha(ShopDetailActivity.this, 0.5f);

        ImageView popImage = (ImageView) contentView.findViewById(R.id.pop_image);
        // If the product has no picture, the default icon is shown instead of trying to load an
        // empty URL.
        if (StringUtils.isEmpty(detailData.getPicture())) {
            GlideUtils.showImg(popImage, R.drawable.icon_default);
        } else {
            GlideUtils.concerImg(popImage, R.drawable.icon_default, detailData.getPicture());
        }
        TextView popName = (TextView) contentView.findViewById(R.id.pop_name);
        popName.setText(detailData.getProductName());
        TextView popPrice = (TextView) contentView.findViewById(R.id.pop_price);
        popPrice.setText(StringUtils.formatDouble(detailData.getSellPrice()));

        contentView.findViewById(R.id.image_close).setOnClickListener(v -> popupWindow.dismiss()); //关闭

        TextView tvNumber = (TextView) contentView.findViewById(R.id.tv_number);
        tvNumber.setText("" + number);
        contentView.findViewById(R.id.tv_reduce).setOnClickListener(v -> {
            // The quantity cannot go below 1; at 1 a decrement only shows a toast. The add button
            // has no upper limit in this code.
            if (number <= 1) {
                showToast("不能再少了~");
            } else {
                number--;
                tvNumber.setText("" + number);
            }
        });
        contentView.findViewById(R.id.tv_add).setOnClickListener(v -> {
            number++;
            tvNumber.setText("" + number);
        });

        contentView.findViewById(R.id.pop_sure).setOnClickListener(v -> {
            // The sheet is dismissed only when the add succeeds. On error it stays open with the
            // chosen quantity, so the user can confirm again.
            if (index == 0) {
                showLoading();

                AddCartRequestParam param = new AddCartRequestParam();
                param.setProductId(detailData.getId());
                param.setNum(number);

                AddCartRequestObject object = new AddCartRequestObject();
                object.setParam(param);

                httpTool.post(object, "http://203.0.113.10/api_interface//proApi/addToCart", new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject object) {
                        popupWindow.dismiss();

                        hideLoading();
                        showToast("加入购物车成功");
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
            } else {
                // Buy now skips the cart. A one-item list in the cart-entry shape carries the
                // chosen quantity under "chooseGoods", with "isFrom" set to "goods". The
                // Serializable cast holds because the list is an ArrayList.
                popupWindow.dismiss();

                Bundle bundle = new Bundle();
                List<ShopCartResponseParam> list = new ArrayList<>();

                ShopCartResponseParam param = new ShopCartResponseParam();
                param.setId(detailData.getId());
                param.setPicture(detailData.getPicture());
                param.setProductName(detailData.getProductName());
                param.setSellPrice(detailData.getSellPrice());
                param.setNum(number);

                list.add(param);
                bundle.putSerializable("chooseGoods", (Serializable) list);
                bundle.putString("isFrom", "goods");
                go(SureOrderActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner turns every 5000 ms only while the activity is in the foreground; onPause
        // stops it.
        shopBanner.startTurning(5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        shopBanner.stopTurning();
    }
}
