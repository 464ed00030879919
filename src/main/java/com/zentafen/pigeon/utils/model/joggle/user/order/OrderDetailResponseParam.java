/*
 * Read-only detail answer: order-level fields, line items in list, and an amount held apart from
 * them. Every field has only a getter, so values arrive by reflection; an unfilled id or amount
 * reads 0 and any unfilled string or list reads null.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

import java.util.List;

public class OrderDetailResponseParam {
    private int id;
    /**
     * state is a free string; this class defines no set of values for it.
     */
    private String state;
    private String consignee;
    private String telephone;
    private String address;
    private double contractAmount;
    private String paymentMethod;
    /**
     * Each date is a plain string and stays null when the answer omits it; nothing here parses or
     * orders them.
     */
    private String createdate;
    private String cancellationDate;
    private String paymentDate;
    private String deliveryDate;
    private String receivingDate;
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public double getContractAmount() {
        return contractAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getCancellationDate() {
        return cancellationDate;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getReceivingDate() {
        return receivingDate;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Line items give price and count per product; contractAmount above is stored on its own and
     * is not computed from them here.
     */
    public static class ListBean {
        private String picture;
        private String productName;
        private double sellPrice;
        private int num;

        public String getPicture() {
            return picture;
        }

        public String getProductName() {
            return productName;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public int getNum() {
            return num;
        }
    }
}
