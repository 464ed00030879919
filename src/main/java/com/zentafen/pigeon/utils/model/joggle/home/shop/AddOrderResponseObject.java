/*
 * Response wrapper whose DataBean holds orderid as a String, the type that AliPayRequestParam and
 * WeChatOrderRequestParam take for orderId.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import com.user.model.utils.model.base.BaseResponseObject;

public class AddOrderResponseObject extends BaseResponseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
