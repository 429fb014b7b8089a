/*
 * Carries one prize-draw entry parsed from JSON: its own id, the product id read from "pid", a
 * list of picture URLs and text content.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 产品抽奖信息
 */

public class ProductPrizeInfoModel implements Serializable {

    @Expose
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    public int id;

    @SerializedName("pid")
    public int productID;

    /**
     * Stays null when the JSON has no "picUrls" key, so callers of getPicUrls must allow for null.
     */
    @SerializedName("picUrls")
    public List<String> picUrls;

    @SerializedName("content")
    public String content;

    public int getProductID() {
        return productID;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }
}
