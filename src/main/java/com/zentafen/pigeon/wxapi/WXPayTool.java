/*
 * Wraps an IWXAPI to check whether the app is installed and to send a PayReq built from a WXPay
 * bean. The two-argument constructor also stores appId in a static field that WXPayEntryActivity
 * reads through getAppId, so the latest such construction decides the callback's appId.
 */
package com.zentafen.pigeon.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WXPayTool {
    /**
     * Static, so shared by every instance; each two-argument construction overwrites it, and it
     * stays null before the first.
     */
    private static String appId;
    private IWXAPI api;

    public WXPayTool(Context context) {
        // No appId is given or registered, and the static appId is left as it was.
        api = WXAPIFactory.createWXAPI(context, null);
    }

    public WXPayTool(Context context, String appId) {
        WXPayTool.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    // 最近一次注册的 appId，供 WXPayEntryActivity 处理回调
    static String getAppId() {
        return appId;
    }

    public boolean hasWeixin(Context context) {
        return api.isWXAppInstalled();
    }

    /**
     * Copies the seven bean fields into a PayReq one to one; the outcome comes later through
     * WXPayEntryActivity.onResp, not from this call.
     */
    public void payRequest(WXPay pay) {
        PayReq req = new PayReq();
        req.appId = pay.getAppId();
        req.partnerId = pay.getPartnerId();
        req.prepayId = pay.getPrepayId();
        req.nonceStr = pay.getNonceStr();
        req.timeStamp = pay.getTimeStamp();
        // packageStr fills packageValue; package is a Java keyword, so neither field can take that
        // name.
        req.packageValue = pay.getPackageStr();
        req.sign = pay.getSign();
        api.sendReq(req);
    }

    /**
     * Plain holder with no checks; a field left null goes into the PayReq as null.
     */
    public static class WXPay {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageStr;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
