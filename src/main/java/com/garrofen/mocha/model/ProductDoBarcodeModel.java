/*
 * Holds the product data decoded from JSON after a barcode scan. Gson binds each field to the JSON
 * key named in its @SerializedName. The record nests a recommendation (SuggestionModel) and a bill
 * (MochaBillModel), and carries flags for the viewer's want and used state plus a comment count.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

/**
 * 条形码扫描之后的得到的产品信息模型
 */
public class ProductDoBarcodeModel implements Serializable
{
    @Expose
    private static final long serialVersionUID = 1L;

    @SerializedName("pid")
    public int id;

    @SerializedName("picUrl")
    public String picUrl;

    @SerializedName("name")
    public String productName;

    @SerializedName("price")
    public String price;

    @SerializedName("isSuitableRate")
    public boolean isSuitableRate;

    @SerializedName("suitableRate")
    public String suitableRate;

    @SerializedName("suggestion")
    public SuggestionModel suggestionModel;

    @SerializedName("mochaBill")
    public MochaBillModel mochaBill;

    @SerializedName("iWanted")
    public boolean iWanted;

    @SerializedName("iUsed")
    public boolean iUsed;

    @SerializedName("isNoComment")
    public boolean isNoComment;

    @SerializedName("commentNum")
    public int commentNum;

    /**
     * Declared transient, so neither Gson nor Java serialization writes or reads it; it stays null
     * until app code sets it.
     */
    public transient String favourateRate;

    public void setPicUrl(String picUrl) {
        if (picUrl == null || picUrl.trim().length() == 0) {
            this.picUrl = "https://api.app.example/product/default.jpg";
        } else if (picUrl.startsWith("http")) {
            this.picUrl = picUrl;
        } else {
            this.picUrl = "https://api.app.example" + picUrl;
        }
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public SuggestionModel getSuggestionModel() {
        return suggestionModel;
    }

    public boolean isSuitableRate() {
        return isSuitableRate;
    }

    public String getSuitableRate() {
        return suitableRate;
    }

    public boolean isNoComment() {
        return isNoComment;
    }

    public boolean isiUsed() {
        return iUsed;
    }

    public boolean isiWanted() {
        return iWanted;
    }
}
