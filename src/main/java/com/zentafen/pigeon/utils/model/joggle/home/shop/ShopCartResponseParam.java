/*
 * Serializable cart row whose fields are all String, double, int or boolean, so a whole row can
 * travel in an Intent or Bundle.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import java.io.Serializable;

// A cart row (id = cart row id, or the product id for "buy now").
public class ShopCartResponseParam implements Serializable {
    private String id;
    /**
     * productId and state have no setters, unlike the other fields, so a row built in code keeps
     * them null.
     */
    private String productId;
    private String productName;
    private String picture;
    private double sellPrice;
    private int num;
    private String state;
    /**
     * select starts false and changes only through setSelect; it sits in the same object as the
     * response fields.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getState() {
        return state;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
