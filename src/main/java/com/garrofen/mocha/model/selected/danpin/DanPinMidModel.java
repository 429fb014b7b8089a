/*
 * Single product entry that Gson decodes with picture, name, price, shop name and logo, credit
 * level and productID. Most of its fields carry @Since(4.0), so a Gson set to a version below 4.0
 * leaves them unset. shopType is transient, so neither default Gson nor Java serialization carries
 * it.
 */
package com.garrofen.mocha.model.selected.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

public class DanPinMidModel implements Serializable {
    @Expose
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    @Since(4.0)
    public int id;

    @SerializedName("picURL")
    @Since(4.0)
    public String picURL;

    @SerializedName("name")
    @Since(4.0)
    public String name;

    @SerializedName("salePrice")
    @Since(4.0)
    public String salePrice;

    /**
     * 渠道名称
     */
    @SerializedName("shopName")
    @Since(4.0)
    public String shopName;

    /**
     * 渠道logo url
     */

    @SerializedName("shopTypeLogo")
    @Since(4.0)
    public String shopTypeLogo;

    /**
     * 渠道id
     * 1 : 京东； 2 : 天猫；
     */
    public transient int shopType;
    /**
     * 渠道等级
     * 0/1/2
     */
    @SerializedName("creditLevel")
    @Since(4.0)
    public String creditLevel;

    /**
     * productID has no annotations, so Gson maps it by its own name regardless of version; it is
     * held apart from id.
     */
    public int productID;

    /**
     * Returns creditLevel as the decoded String, not as a number.
     */
    public String getCreditLevel() {
        return creditLevel;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicURL() {
        return picURL;
    }

    public int getProductID() {
        return productID;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTypeLogo() {
        return shopTypeLogo;
    }
}
