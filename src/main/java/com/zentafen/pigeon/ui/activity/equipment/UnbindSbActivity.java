/*
 * Takes payment for an unbind order and then moves to UnbindSuccessActivity. The "sbResult" extra
 * is both shown to the user and sent as the order id, and the price is read from MyApplication's
 * data index. Tapping a payment row sets payWhich and swaps the selection icons, and sure_pay then
 * requests order parameters from the server for Alipay or WeChat. Alipay reports back through a
 * listener, while WeChat's result arrives as a BaseResp on EventBus. Success in either path calls
 * goSuccess, and failure shows a dialog that retries with the same order data or closes the
 * screen.
 */
package com.zentafen.pigeon.ui.activity.equipment;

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
import com.zentafen.pigeon.base.MyApplication;
import com.zentafen.pigeon.utils.alipay.AliPayTool;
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

public class UnbindSbActivity extends BaseActivity {

    @Bind(R.id.tv_foot_number)
    TextView tvFootNumber;
    @Bind(R.id.unbind_price)
    TextView unbindPrice;
    @Bind(R.id.image_ali_pay)
    ImageView imageAliPay;
    @Bind(R.id.image_we_chat_pay)
    ImageView imageWeChatPay;

    /**
     * payWhich is "0" for Alipay and "1" for WeChat and starts at Alipay; price is kept so both
     * success paths can pass it on.
     */
    private String sbResult, payWhich = "0", price;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_unbind_shebei;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        sbResult = extras.getString("sbResult");
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initViewsAndEvents() {
        // The price shown below comes from whatever MyApplication's data index holds under
        // "EQPRICE" at this point; for example a stored "30" is shown as "¥30".
        requestDicDataIndex();

        tvFootNumber.setText(sbResult);
        price = MyApplication.getDataIndex().get("EQPRICE");
        unbindPrice.setText("¥"+ price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the click handler through UnbindSbActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_ali_pay, R.id.layout_we_chat_pay, R.id.tv_cancel, R.id.sure_pay})
    public void onViewClicked(View view) {
        // The two layout cases only record the choice and swap icons; nothing is paid until
        // sure_pay reads payWhich.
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

            case R.id.tv_cancel:
                finish();
                break;

            case R.id.sure_pay:
                // Only "0" goes to Alipay; any other value takes the WeChat branch.
                if (payWhich.equals("0")) {
                    //ali
                    AliPayRequestObject aliPayRequestObject = new AliPayRequestObject();
                    AliPayRequestParam aliPayRequestParam = new AliPayRequestParam();
                    aliPayRequestParam.setOrderId(sbResult);
                    aliPayRequestObject.setParam(aliPayRequestParam);
                    // The Alipay path stores the server's order string in aliParam before calling
                    // aliPay, so a retry from the failure dialog can reuse it without a new
                    // request.
                    httpTool.post(aliPayRequestObject, "http://203.0.113.10/souge_interface//payApi/aliOrderParam", new HttpTool.HttpCallBack<AliPayResponseObject>() {
                        @Override
                        public void onSuccess(AliPayResponseObject data) {
                            hideLoading();
                            aliParam = data.getData();
                            aliPay();
                        }

                        @Override
                        public void onError(String msg, String code) {
                            hideLoading();
                            showToast(msg);
                        }
                    });
                } else {
                    //wx
                    WXPayTool wxPayTool = new WXPayTool(this);
                    // This tool is built only to check whether WeChat is installed; the tool that
                    // pays is built later with the app id from the server's response.
                    if (wxPayTool.hasWeixin(this)) {
                        weChatPay();
                    } else {
                        showToast("您的手机未安装微信，无法微信支付");
                    }
                }
                break;
        }
    }

    /**
     * Set only in the Alipay order callback and read by aliPay, including on each retry.
     */
    private String aliParam;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Registered because isBindEventBusHere returns true; it runs on the main thread, so it can
     * build and show the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayResultEvent(BaseResp event) {
        // Responses of any type other than 5 are ignored; for type 5, errCode 0 leads to the
        // success screen and any other code leads to the retry dialog.
        if (event.getType() == 5) {
            if (event.errCode == 0) {
                //支付成功
                goSuccess(price);
            } else {
                //支付失败弹dialog
                new AlertDialog.Builder(this)
                        .setTitle("提示信息")
                        .setMessage("支付失败，是否重新支付")
                        .setCancelable(false)
                        .setNegativeButton("否", (dialog, which) -> {
                            finish();
                            dialog.dismiss();
                        })
                        .setPositiveButton("是", (dialog, which) -> {
                            // Retry reuses the wxPay and wxPayTool kept from the last weChatPay
                            // success, so no new order is requested from the server.
                            wxPayTool.payRequest(wxPay);
                            dialog.dismiss();
                        })
                        .create()
                        .show();

            }
        }
    }

    /**
     * Both are assigned only in weChatPay's success callback and are reused when the user retries.
     */
    private WXPayTool wxPayTool;
    private WXPayTool.WXPay wxPay;

    /**
     * Requests WeChat prepay data for order sbResult with trade type "APP" and copies the seven
     * returned fields into a WXPay. It then starts payment, and the outcome comes back through
     * onWeChatPayResultEvent rather than through this method.
     */
    private void weChatPay() {
        WeChatOrderRequestObject weChatOrderRequestObject = new WeChatOrderRequestObject();
        WeChatOrderRequestParam weChatOrderRequestParam = new WeChatOrderRequestParam();
        weChatOrderRequestParam.setOrderId(sbResult);
        weChatOrderRequestParam.setTradetype("APP");
        weChatOrderRequestObject.setParam(weChatOrderRequestParam);
        showLoading();
        httpTool.post(weChatOrderRequestObject, "http://203.0.113.10/souge_interface//payApi/appwxorderadd", new HttpTool.HttpCallBack<WeChatOrderResponseObject>() {
            @Override
            public void onSuccess(WeChatOrderResponseObject data) {
                hideLoading();
                PayOrderResponseParam weChatResponseParam = data.getData();
                wxPay = new WXPayTool.WXPay();
                wxPay.setNonceStr(weChatResponseParam.getParam().getNoncestr());
                wxPay.setPrepayId(weChatResponseParam.getParam().getPrepayid());
                wxPay.setSign(weChatResponseParam.getParam().getSign());
                wxPay.setAppId(weChatResponseParam.getParam().getAppid());
                wxPay.setPartnerId(weChatResponseParam.getParam().getPartnerid());
                wxPay.setTimeStamp(weChatResponseParam.getParam().getTimestamp());
                wxPay.setPackageStr(weChatResponseParam.getParam().getPackageStr());
                // The app id from the response is used twice: it goes into wxPay and it is also
                // used to construct the tool.
                wxPayTool = new WXPayTool(UnbindSbActivity.this, weChatResponseParam.getParam().getAppid());
                wxPayTool.payRequest(wxPay);
            }

            @Override
            public void onError(String msg, String code) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    //ali pay
    private void aliPay() {
        // Each call builds a new tool and listener, so a retry from the dialog runs the whole flow
        // again with the same aliParam.
        AliPayTool aliPayTool = new AliPayTool(this);
        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                //支付成功
                goSuccess(price);
            }

            @Override
            public void onPayError(String error) {
                //支付失败弹dialog
                new AlertDialog.Builder(UnbindSbActivity.this)
                        .setTitle("提示信息")
                        .setMessage("支付失败，是否重新支付")
                        .setCancelable(false)
                        .setNegativeButton("否", (dialog, which) -> {
                            finish();
                            dialog.dismiss();
                        })
                        .setPositiveButton("是", (dialog, which) -> {
                            aliPay();
                            dialog.dismiss();
                        })
                        .create()
                        .show();
            }
        });
        // The outcome is reported only through the listener set above.
        aliPayTool.pay(aliParam);
    }

    /**
     * The price travels under the "orderPrice" key, which UnbindSuccessActivity reads; finish
     * closes the payment screen so Back does not return to it.
     */
    private void goSuccess(String orderPrice){
        Bundle bundle = new Bundle();
        bundle.putString("orderPrice",orderPrice);
        go(UnbindSuccessActivity.class,bundle);
        finish();
    }
}
