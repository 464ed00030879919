/*
 * Shows the home screen: a title bar, two fixed promo images and an auto-scrolling carousel, all
 * filled from one home-info request. requestHome runs from initViewsAndEvents, on pull-to-refresh
 * and on a MainEvent of type 1001. Its success callback sets both images and, if carousel entries
 * came back, hands them to initBanner, which builds the pages and routes page clicks. The views
 * exist only between ButterKnife.bind in onCreateView and unbind in onDestroyView, and the
 * carousel turns only while the fragment is resumed.
 */
package com.zentafen.pigeon.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.ui.activity.home.live.HomeLiveActivity;
import com.zentafen.pigeon.ui.activity.home.shop.ShopDetailActivity;
import com.zentafen.pigeon.ui.activity.home.shop.ShopListActivity;
import com.zentafen.pigeon.ui.activity.login.LoginActivity;
import com.zentafen.pigeon.utils.model.MainEvent;
import com.zentafen.pigeon.utils.model.joggle.home.HomeInfoResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.HomeInfoResponseParam;
import com.user.model.base.fragment.BaseFragment;
import com.user.model.ui.activity.WebActivity;
import com.user.model.utils.always.StringUtils;
import com.user.model.utils.http.HttpTool;
import com.user.model.utils.image.BannerViewImageHolder;
import com.user.model.utils.image.GlideUtils;
import com.user.model.utils.model.base.BaseRequestObject;
import com.user.model.utils.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APP首页
 */
public class HomeFragment extends BaseFragment {

    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.home_banner)
    ConvenientBanner homeBanner;
    @Bind(R.id.refresh_layout)
    MyRefreshLayout refreshLayout;
    @Bind(R.id.banner_shop)
    ImageView bannerShop;
    @Bind(R.id.banner_see)
    ImageView bannerSee;

    /**
     * Carousel entries in server order; a clicked page position indexes this list, so it must stay
     * aligned with banners.
     */
    private List<HomeInfoResponseParam.RotationChartBean> bannerResponse;
    /**
     * Image URLs copied from bannerResponse, one per entry, used as the carousel pages.
     */
    private List<String> banners;

    //自定义是否注册EventBus
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    //要执行的方法（刷新）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHome(MainEvent event) {
        // Delivered on the main thread, so requestHome may touch views; only type 1001 reloads,
        // and any other type is ignored.
        switch (event.getType()) {
            case 1001: {
                requestHome();
                break;
            }
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents() {
        actionbarBack.setVisibility(View.GONE);
        titleTvMessage.setText("首页");

        requestHome();
        // The pull spinner is dismissed at once and the showLoading indicator stands in while
        // requestHome runs.
        refreshLayout.setOnRefreshListener(() -> {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            showLoading();
            requestHome();
        });
    }

    private void requestHome() {
        showLoading();
        // Sends an empty base request; both callbacks hide the loading indicator, and a failure
        // only shows the server message, leaving the images and carousel as they were.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10/app_interface//homeApi/getRotationChartList", new HttpTool.HttpCallBack<HomeInfoResponseObject>() {
            @Override
            public void onSuccess(HomeInfoResponseObject responseObject) {
                hideLoading();
                // A null data payload leaves everything unchanged. For each promo image, an empty
                // URL shows the default drawable, otherwise GlideUtils.concerImg gets the URL with
                // that drawable passed along.
                if (null != responseObject.getData()) {
                    if(StringUtils.isEmpty(responseObject.getData().getProImg())){
                        GlideUtils.showImg(bannerShop,R.drawable.banner_defaul);
                    }else{
                        GlideUtils.concerImg(bannerShop,R.drawable.banner_defaul,responseObject.getData().getProImg());
                    }
                    if(StringUtils.isEmpty(responseObject.getData().getZhiBoImg())){
                        GlideUtils.showImg(bannerSee,R.drawable.banner_defaul);
                    }else{
                        GlideUtils.concerImg(bannerSee,R.drawable.banner_defaul,responseObject.getData().getZhiBoImg());
                    }
                    // New lists on each success keep a refresh from appending to the old entries.
                    // If the new chart is empty, initBanner is skipped, so the carousel keeps its
                    // old pages while the click listener, which reads this now-empty list, does
                    // nothing for logged-in users.
                    bannerResponse = new ArrayList<>();
                    banners = new ArrayList<>();
                    if (responseObject.getData().getRotationChart() != null && responseObject.getData().getRotationChart().size() > 0) {
                        bannerResponse.addAll(responseObject.getData().getRotationChart());
                        initBanner();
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

    private void initBanner() {
        // Example: entries A, B, C give banners [A.image, B.image, C.image], so page 1 maps back
        // to B.
        for (int i=0;i<bannerResponse.size();i++){
            banners.add(bannerResponse.get(i).getImage());
        }
        //设置banner
        if(banners.size()==1){
            // A single page is shown without looping and with no dot indicator; two or more pages
            // get the selected and unselected dot drawables.
            homeBanner.setPages(() -> new BannerViewImageHolder(), banners).setCanLoop(false);
        }else{
            homeBanner.setPages(() -> new BannerViewImageHolder(), banners)
                    .setPageIndicator(new int[]{R.drawable.banner_point_sel, R.drawable.banner_point});
        }

        /** banner 点击事件
         * 1.跳商品详情
         * 2.打开网页链接
         * 3.文章内容
         * */
        homeBanner.setOnItemClickListener(position -> {
            //未登录跳转登录
            if (MyApplication.getLoginUser() == null) {
                go(LoginActivity.class);
            } else {
                // A logged-in click uses the entry at that position: type "1" opens product detail
                // with its product id as goodsId, "2" opens WebActivity with showType 1 and the
                // entry's URL, "3" uses showType 0 and its text; any other type does nothing.
                if (bannerResponse != null && bannerResponse.size() > 0) {
                    HomeInfoResponseParam.RotationChartBean bannerItemResponse = bannerResponse.get(position);
                    Bundle bundle = new Bundle();
                    switch (bannerItemResponse.getType()) {
                        case "1": {
                            if (MyApplication.getLoginUser() == null) {
                                go(LoginActivity.class);
                            } else {
                                bundle.putString("goodsId", bannerItemResponse.getProductId());
                                go(ShopDetailActivity.class, bundle);
                            }
                            break;
                        }
                        case "2": {
                            bundle.putString("title", "详情");
                            bundle.putInt("showType", 1);
                            bundle.putString("content", bannerItemResponse.getUrl());
                            go(WebActivity.class, bundle);
                            break;
                        }
                        case "3": {
                            bundle.putString("title", "详情");
                            bundle.putInt("showType", 0);
                            bundle.putString("content", bannerItemResponse.getText());
                            go(WebActivity.class, bundle);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows the base class's inflation, filling the @Bind fields from the returned
        // root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all six view fields through the binder.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.banner_see, R.id.banner_shop})
    public void onViewClicked(View view) {
        // Both promo images arrive here: the shop image opens the product list with no login
        // check, while the live image needs a logged-in user and otherwise goes to login.
        switch (view.getId()) {
            case R.id.banner_shop: {
                go(ShopListActivity.class);
                break;
            }
            case R.id.banner_see: {
                if (MyApplication.getLoginUser() == null) {
                    go(LoginActivity.class);
                } else {
                    go(HomeLiveActivity.class);
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Advances the carousel every 5000 ms while resumed; onPause stops it so pages don't turn
        // in the background.
        homeBanner.startTurning(5000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        homeBanner.stopTurning();
    }
}
