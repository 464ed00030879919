/*
 * Lets the user pay for one order through either of two channels and moves to the success screen
 * when payment completes. The order id and price come from the extras. Tapping a payment row
 * records the choice in payWhich and swaps the check images, and the confirm button starts the
 * chosen flow. The Ali flow fetches a signed parameter string from the server and hands it to
 * AliPayTool, whose listener reports the result. The WeChat flow fetches prepay data, sends a pay
 * request through WXPayTool and later receives the result as a BaseResp event on the main thread.
 * Both success paths go through goSuccess, and both failure paths offer a retry dialog that reuses
 * the stored request data.
 */
package com.zentafen.pigeon.ui.activity.home.shop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zentafen.pigeon.R;
import com.zentafen.pigeon.utils.alipay.AliPayTool;
import com.zentafen.pigeon.utils.model.UserEvent;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AliPayRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AliPayRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.AliPayResponseObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.PayOrderResponseParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.WeChatOrderRequestObject;
import com.zentafen.pigeon.utils.model.joggle.home.shop.WeChatOrderRequestParam;
import com.zentafen.pigeon.utils.model.joggle.home.shop.WeChatOrderResponseObject;
import com.zentafen.pigeon.wxapi.WXPayTool;
import com.user.model.base.activity.BaseActivity;
import com.user.model.utils.http.HttpTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付页面
 *
 */
public class PayOrderActivity extends BaseActivity {

    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.image_ali_pay)
    ImageView imageAliPay;
    @Bind(R.id.image_we_chat_pay)
    ImageView imageWeChatPay;

    private String orderId;
    private double orderPrice;
    private String payWhich = "0";//支付方式0支付宝1微信
    /**
     * Signed order string returned by the server; aliPay reuses it on every retry without asking
     * the server again.
     */
    private String aliParam;

    // APP端Wxpay参数
    private WXPayTool wxPayTool;
    /**
     * Both this and wxPayTool are set in weChatPay's success callback and reused by the retry
     * dialog in onWeChatPayResultEvent, so a retry depends on an earlier successful order request.
     */
    private WXPayTool.WXPay wxPay;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        orderId = extras.getString("orderId");
        orderPrice = extras.getDouble("orderPrice");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_order;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViewsAndEvents() {
        // Concatenating the double gives its default text form: 12.5 shows as ¥12.5 and 10 as
        // ¥10.0.
        tvPrice.setText("¥" + orderPrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_ali_pay, R.id.layout_we_chat_pay, R.id.tv_sure_pay})
    public void onViewClicked(View view) {
        // The two row cases only change the selection, and nothing is sent until tv_sure_pay is
        // tapped; payWhich starts at "0", so the Ali flow runs if the user never picks a row.
        switch (view.getId()) {
            case R.id.layout_ali_pay:
                payWhich = "0";
                imageAliPay.setImageResource(R.drawable.cart_ic_sel);
                imageWeChatPay.setImageResource(R.drawable.cart_ic_notsel);
                break;
            case R.id.layout_we_chat_pay:
                payWhich = "1";
                imageAliPay.setImageResource(R.drawable.cart_ic_notsel);
                imageWeChatPay.setImageResource(R.drawable.cart_ic_sel);
                break;
            case R.id.tv_sure_pay:
                if (payWhich.equals("0")) {
                    AliPayRequestParam param = new AliPayRequestParam();
                    param.setOrderId(orderId);
                    AliPayRequestObject obj = new AliPayRequestObject();
                    obj.setParam(param);
                    httpTool.post(obj, "http://203.0.113.1/souge_interface//payApi/aliOrderParam", new HttpTool.HttpCallBack<AliPayResponseObject>() {
                        @Override
                        public void onSuccess(AliPayResponseObject object) {
                            hideLoading();
                            aliParam = object.getData();
                            aliPay();
                        }

                        @Override
                        public void onError(String msg, String errorCode) {
                            hideLoading();
                            showToast(msg);
                        }
                    });
                } else {
                    // Payment is attempted only when WeChat is installed; otherwise a toast
                    // explains why and nothing is sent.
                    WXPayTool wxPayTool = new WXPayTool(this);
                    boolean hasWeixin = wxPayTool.hasWeixin(this);
                    if (hasWeixin) {
                        weChatPay();
                    } else {
                        showToast("您的手机未安装微信，无法微信支付");
                    }
                }
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this activity into event-bus registration, which the @Subscribe
        // handler below needs in order to receive pay results.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayResultEvent(BaseResp event) {
        // Only responses of type 5 are handled; an errCode of 0 counts as success, and any other
        // code opens the retry dialog.
        if (event.getType() == 5) {
            if (event.errCode == 0) {
                goSuccess(orderPrice);
                orderId = "";
            } else {
                // The dialog cannot be dismissed with back or an outside tap, so the user must
                // choose: "否" closes the screen, and "是" resends the same wxPay through the stored
                // wxPayTool.
                new AlertDialog.Builder(this).setTitle("提示信息").setMessage("支付失败，是否重新支付").setCancelable(false).setNegativeButton("否", (dialog, which) -> {
                    finish();
                    dialog.dismiss();
                }).setPositiveButton("是", (dialog, which) -> {
                    wxPayTool.payRequest(wxPay);
                    dialog.dismiss();
                }).create().show();
            }
        }
    }

    private void weChatPay() {

        WeChatOrderRequestParam param = new WeChatOrderRequestParam();
        param.setOrderId(orderId);
        // The order is requested with trade type APP, and the response's param fields are copied
        // one by one into a WXPay object.
        param.setTradetype("APP");
        WeChatOrderRequestObject obj = new WeChatOrderRequestObject();
        obj.setParam(param);
        showLoading();
        httpTool.post(obj, "http://203.0.113.1/souge_interface//payApi/appwxorderadd", new HttpTool.HttpCallBack<WeChatOrderResponseObject>() {
            @Override
            public void onSuccess(WeChatOrderResponseObject object) {
                hideLoading();
                PayOrderResponseParam data = object.getData();
                wxPay = new WXPayTool.WXPay();
                wxPay.setNonceStr(data.getParam().getNoncestr());
                wxPay.setPrepayId(data.getParam().getPrepayid());
                wxPay.setSign(data.getParam().getSign());
                wxPay.setAppId(data.getParam().getAppid());
                wxPay.setPartnerId(data.getParam().getPartnerid());
                wxPay.setTimeStamp(data.getParam().getTimestamp());
                wxPay.setPackageStr(data.getParam().getPackageStr());
                // The tool is built with the app id from this response and kept in the field for
                // later retries.
                wxPayTool = new WXPayTool(PayOrderActivity.this, data.getParam().getAppid());
                wxPayTool.payRequest(wxPay);
            }

            @Override
            public void onError(String msg, String errorCode) {
                hideLoading();
                showToast(msg);
            }
        });

    }

    private void goSuccess(double orderPrice) {
        Bundle bundle = new Bundle();
        // PaySuccessActivity reads the price back under the same "orderPrice" key.
        bundle.putDouble("orderPrice", orderPrice);
        go(PaySuccessActivity.class, bundle);
        // Posts UserEvent 1012 for other subscribers before this screen finishes.
        EventBus.getDefault().post(new UserEvent(1012));
        finish();
    }

    private void aliPay() {
        AliPayTool tool = new AliPayTool(this);
        tool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                goSuccess(orderPrice);
            }

            @Override
            public void onPayError(String msg) {
                new AlertDialog.Builder(PayOrderActivity.this).setTitle("提示信息").setMessage("支付失败，是否重新支付").setCancelable(false).setNegativeButton("否", (dialog, which) -> {
                    finish();
                    dialog.dismiss();
                }).setPositiveButton("是", (dialog, which) -> {
                    // Retry calls aliPay again with the same aliParam, creating a fresh AliPayTool
                    // and listener each time.
                    aliPay();
                    dialog.dismiss();
                }).create().show();
            }
        });
        tool.pay(aliParam);
    }
}
