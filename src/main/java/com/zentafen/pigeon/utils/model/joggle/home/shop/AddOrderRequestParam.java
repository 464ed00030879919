package com.zentafen.pigeon.utils.model.joggle.home.shop;

import java.util.List;

public class AddOrderRequestParam {
    private String remargs;
    private AddrBean addr;
    private List<OrdersBean> orders;

    public String getRemargs() {
        return remargs;
    }

    public void setRemargs(String remargs) {
        this.remargs = remargs;
    }

    public AddrBean getAddr() {
        return addr;
    }

    public void setAddr(AddrBean addr) {
        this.addr = addr;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public static class AddrBean {
        private String address;
        private String telephone;
        private String consignee;
        private String addressProvince;
        private String addressCity;
        private String addressCounty;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getAddressProvince() {
            return addressProvince;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity;
        }

        public String getAddressCounty() {
            return addressCounty;
        }

        public void setAddressCounty(String addressCounty) {
            this.addressCounty = addressCounty;
        }
    }

    public static class OrdersBean {
        private String productId;
        private int num;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
