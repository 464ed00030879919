/*
 * Read-only product detail: id, name, an image list plus a single picture, four double amounts and
 * a details string.
 */
package com.zentafen.pigeon.utils.model.joggle.home.shop;

import java.util.List;

public class ShopDetailResponseParam {
    private String id;
    /**
     * images and picture are independent; neither is derived from the other here.
     */
    private List<String> images;
    private String picture;
    private String productName;
    /**
     * The four amounts are unrounded doubles, so any rounding or formatting for display is done by
     * the caller.
     */
    private double sellPrice;
    private double originalPrice;
    private double freight;
    private double fullDecrement;
    private String details;

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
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

    public double getFreight() {
        return freight;
    }

    public double getFullDecrement() {
        return fullDecrement;
    }

    public String getDetails() {
        return details;
    }
}
