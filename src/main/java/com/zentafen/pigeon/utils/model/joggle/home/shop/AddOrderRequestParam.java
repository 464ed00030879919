/*
 * Write-only order payload: a remargs string, one AddrBean delivery address and a list of
 * OrdersBean product lines, each set through its own setter.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import java.util.List;

public class AddOrderRequestParam {
    private String remargs;
    private AddrBean addr;
    private List<OrdersBean> orders;

    public void setRemargs(String remargs) {
        this.remargs = remargs;
    }

    public void setAddr(AddrBean addr) {
        this.addr = addr;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this object.
     */
    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * Six write-only address strings, each null until set. Province, city and county are kept as
     * fields separate from address.
     */
    public static class AddrBean {
        private String address;
        private String telephone;
        private String consignee;
        private String addressProvince;
        private String addressCity;
        private String addressCounty;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity;
        }

        public void setAddressCounty(String addressCounty) {
            this.addressCounty = addressCounty;
        }
    }

    /**
     * One product line: a productId and an int num that is 0 unless setNum is called.
     */
    public static class OrdersBean {
        private String productId;
        private int num;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
