/*
 * Read-only page of product rows plus a total, stored apart from the list size.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import java.util.List;

public class ShopListResponseParam {
    private List<ListBean> list;
    private int total;

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Each row has id, picture and productName strings and sellPrice and originalPrice doubles,
     * all without setters.
     */
    public static class ListBean {
        private String id;
        private String picture;
        private String productName;
        private double sellPrice;
        private double originalPrice;

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public String getProductName() {
            return productName;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }
    }
}
