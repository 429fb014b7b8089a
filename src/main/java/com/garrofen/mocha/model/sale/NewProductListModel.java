/*
 * Holds one new-product sale entry as Gson decodes it from JSON. It carries prices and text, shop
 * data, rating counts and a nested list of ShopModel. Callers read values through the getters or
 * straight from the public fields. Being Serializable, the whole object can be passed along in one
 * piece.
 */
package com.garrofen.mocha.model.sale;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.vtao.ShopModel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：新品售卖
 */
public class NewProductListModel implements Serializable{

    /**
     * The fixed serialVersionUID keeps earlier serialized copies readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1108646202526635234L;
    /**
     * 售卖内容
     */
    @SerializedName("saleContent")
    public String saleContent;
    /**
     *商品图片
     */
    @SerializedName("picUrl")
    public String picUrl;
    /**
     *商品名称
     */
    @SerializedName("name")
    public String pName;
    /**
     *售卖价格
     */
    @SerializedName("salePrice")
    public String salePrice;
    /**
     *原价
     */
    @SerializedName("originPrice")
    public String originPrice;
    /**
     *平台名称
     */
    @SerializedName("saleAbout")
    public String saleAbout;
    /**
     *购买用户数
     */
    @SerializedName("usedCount")
    public int usedCount;
    /**
     *详情ID
     */
    @SerializedName("pid")
    public int pid;
    /**
     *店铺logo
     */
    @SerializedName("shopIcon")
    public String shopIcon;
    /**
     *好评率
     */
    @SerializedName("favourateRate")
    public String favourateRate;
    /**
     * These three fields have no SerializedName, so Gson matches them by their Java names likeNum,
     * commentNum and averageStar.
     */
    public int likeNum;
    public int commentNum;
    public float averageStar;
    /**
     *店铺列表
     */
    @SerializedName("shopList")
    public List<ShopModel> shopList;

    public float getAverageStar() {
        return averageStar;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getFavourateRate() {
        return favourateRate;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPid() {
        return pid;
    }

    public String getSaleAbout() {
        return saleAbout;
    }

    public String getSaleContent() {
        return saleContent;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show in this model;
     * it is null when the JSON had no shopList.
     */
    public List<ShopModel> getShopList() {
        return shopList;
    }

    public int getUsedCount() {
        return usedCount;
    }

    /**
     * The getter keeps the field's lowercase p, and the JSON key behind pName is name, not pName.
     */
    public String getpName() {
        return pName;
    }
}
