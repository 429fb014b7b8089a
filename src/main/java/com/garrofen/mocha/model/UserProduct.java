/*
 * Records one recently used product with its category id and name, picture, product id and name,
 * and a usage time, each bound to the JSON key named in @SerializedName.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户最近使用品牌
 */
public class UserProduct implements Serializable {

    /**
     * The category id is a String, while the product id is an int.
     */
    @SerializedName("catID")
    public String categoryID;

    @SerializedName("catName")
    public String categoryName;


    @SerializedName("picUrl")
    public String picUrl;


    @SerializedName("pid")
    public int productID;


    @SerializedName("name")
    public String productName;

    /**
     * Gson must turn the "userTime" value into a Date, so that value has to match a date format
     * the Gson instance accepts, or parsing fails.
     */
    @SerializedName("userTime")
    public Date createTime;

    private static final long serialVersionUID = 8400049314028159827L;

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getProductID() {
        return productID;
    }
}
