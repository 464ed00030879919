/*
 * Read-only holder of a nested ParamBean whose seven string fields are returned unchanged by their
 * getters; WeChatOrderResponseObject exposes it as its data.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

public class PayOrderResponseParam {
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public static class ParamBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is a String, not a number, so no conversion happens here.
         */
        private String timestamp;
        /**
         * Java reserves package as a keyword, so a field cannot take that name.
         */
        private String packageStr;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public String getSign() {
            return sign;
        }
    }
}
