/*
 * A page of read-only order rows plus four ints: a total and three counts whose meaning this class
 * does not fix. All read 0 when unfilled, and none is checked against the list size.
 */
package com.zentafen.pigeon.utils.model.joggle.user.order;

import java.util.List;

public class OrderListResponseParam {
    private List<ListBean> list;
    private int total;
    /**
     * num1, num2 and num3 are three distinct ints, each exposed by its own getter and never summed
     * here.
     */
    private int num1;
    private int num2;
    private int num3;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getNum1() {
        return num1;
    }

    public int getNum2() {
        return num2;
    }

    public int getNum3() {
        return num3;
    }

    /**
     * Each row carries both num and productNum as distinct ints; nothing here relates them or
     * derives contractAmount from sellPrice.
     */
    public static class ListBean {
        private int id;
        private String state;
        private String picture;
        private String createdate;
        private String productName;
        private double sellPrice;
        private int num;
        private int productNum;
        private double contractAmount;

        public int getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getPicture() {
            return picture;
        }

        public String getCreatedate() {
            return createdate;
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

        public int getProductNum() {
            return productNum;
        }

        public double getContractAmount() {
            return contractAmount;
        }
    }
}
