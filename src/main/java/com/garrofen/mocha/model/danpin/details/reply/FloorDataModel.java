/*
 * Describes one attachment of a reply floor as parsed by Gson. It is a single flat object
 * combining post fields, dp-prefixed fields, video fields, product fields, and nested commodity,
 * coupon and product lists. Several fields read JSON keys that differ from their names. The
 * transient fields are never filled from JSON. VideoFloorReplyModel.dataList holds these objects.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.product.details.ShoppingProductInfoModel;
import com.garrofen.mocha.model.shopping.product.CouponProModel;

import java.io.Serializable;
import java.util.List;

public class FloorDataModel implements Serializable{
	private static final long serialVersionUID = 6527342078163673377L;

    @SerializedName("id")
    @Since(value = 4.0)
    public int id;

    @SerializedName("postAuthRoleImg")
    @Since(value = 4.0)
    public String postAuthRoleImg;

    @SerializedName("postVisitCount")
    @Since(value = 4.0)
    public int postVisitCount;

    /**
     * The key "postTitle" fills dataPostTitle, which getDataPostTitle returns; no field is named
     * postTitle.
     */
    @SerializedName("postTitle")
    @Since(value = 4.0)
    public String dataPostTitle;

    @SerializedName("postAuthName")
    @Since(value = 4.0)
    public String postAuthName;

    @SerializedName("postAuthUID")
    @Since(value = 4.0)
    public int postAuthUID;

    @SerializedName("postAuthHeadUrl")
    @Since(value = 4.0)
    public String postAuthHeadUrl;

    /**
     * postISVideoIn, postISProductIn and postISPicIn are stored as ints rather than booleans. The
     * getters return the raw number, so callers compare values themselves.
     */
    @SerializedName("postISVideoIn")
    @Since(value = 4.0)
    public int postISVideoIn;

    @SerializedName("postReplyCount")
    @Since(value = 4.0)
    public int postReplyCount;

    @SerializedName("postClass")
    @Since(value = 4.0)
    public int postClass;

    @SerializedName("postISProductIn")
    @Since(value = 4.0)
    public int postISProductIn;

    @SerializedName("postISPicIn")
    @Since(value = 4.0)
    public int postISPicIn;

	@SerializedName("content")
    @Since(value = 4.0)
    public String content;

	/**
	 * The dp-prefixed keys land in fields without the prefix: "dpSalePrice" in salePrice, "dpName"
	 * in name, "dpPicURL" in picURL. Only "dpID" keeps its name as dpID.
	 */
	@SerializedName("dpSalePrice")
    @Since(value = 4.0)
    public String salePrice;

	@SerializedName("dpShopName")
    @Since(value = 4.0)
    public String shopName;

	@SerializedName("dpShopTypeLogo")
    @Since(value = 4.0)
    public String shopTypeLogo;

	@SerializedName("dpCreditLevel")
    @Since(value = 4.0)
    public String creditLevel;

	@SerializedName("dpID")
    @Since(value = 4.0)
    public int dpID;

	@SerializedName("dpName")
    @Since(value = 4.0)
    public String name;

	/**
	 * picURL here is filled from "dpPicURL". The JSON key "picURL" fills productPicURL further
	 * down, so the two must not be swapped.
	 */
	@SerializedName("dpPicURL")
    @Since(value = 4.0)
	public String picURL;

    /**
     * insideVideoID and insideVideoPicURL have no annotations, so they read the keys of their own
     * names with no version limit.
     */
    public int insideVideoID;

    public String insideVideoPicURL;


    /***
     * 视频包数据
     */
    @SerializedName("dataType")
    @Since(value = 4.0)
    public int dataType;

    @SerializedName("dataInfo")
    @Since(value = 4.0)
    public String dataInfo;

    @SerializedName("videoID")
    @Since(value = 4.0)
    public String videoID;

    @Since(value = 4.0)
    public transient String videoID2;

    @SerializedName("videoType")
    @Since(value = 4.0)
    public int videoType;

    @SerializedName("videoPageUrl")
    @Since(value = 4.0)
    public String videoPageUrl;

    @SerializedName("videoPicUrl")
    @Since(value = 4.0)
    public String videoPicUrl;

    @SerializedName("videoHDType")
    @Since(value = 4.0)
    public String videoHDType;

    @SerializedName("videoViewUrl")
    @Since(value = 4.0)
    public String videoViewUrl;

    /**
     * youkuIP and youkuEP are transient too. They are never read from or written to JSON or Java
     * serialization.
     */
    @Since(value = 4.0)
    public transient String youkuIP;

    @Since(value = 4.0)
    public transient String youkuEP;

    @SerializedName("videoTitle")
    @Since(value = 4.0)
    public String videoTitle;

    /**
     * price and productName are bound by field name. price is separate from salePrice, which comes
     * from "dpSalePrice", and getPrice returns only price.
     */
    public String price;

    public String productName;

    /**
     * The key "picURL" fills productPicURL, which getProductPicURL returns.
     */
    @SerializedName("picURL")
    public String productPicURL;


    /**
     * isMatchDanpin is an int read from the key of its own name and returned raw by
     * getIsMatchDanpin.
     */
    public int isMatchDanpin;

    /**
     * shopType and dataIndex are transient and start at 0 on every parsed instance.
     */
    public transient int shopType;

    /**
     * commodity, itemList and productList are parsed under their field names. Each stays null when
     * its key is absent.
     */
    public ShoppingProductInfoModel commodity;

    public List<CouponProModel> itemList;

    public List<WantProductModel> productList;

    public transient int dataIndex;

    public String getContent() {
        return content;
    }

    public String getDataInfo() {
        return dataInfo;
    }

    public String getDataPostTitle() {
        return dataPostTitle;
    }

    public int getDataType() {
        return dataType;
    }

    public int getId() {
        return id;
    }

    public int getInsideVideoID() {
        return insideVideoID;
    }

    public String getInsideVideoPicURL() {
        return insideVideoPicURL;
    }

    public int getIsMatchDanpin() {
        return isMatchDanpin;
    }

    public String getPostAuthHeadUrl() {
        return postAuthHeadUrl;
    }

    public String getPostAuthName() {
        return postAuthName;
    }

    public int getPostClass() {
        return postClass;
    }

    public int getPostISPicIn() {
        return postISPicIn;
    }

    public int getPostISProductIn() {
        return postISProductIn;
    }

    public int getPostReplyCount() {
        return postReplyCount;
    }

    public int getPostVisitCount() {
        return postVisitCount;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicURL() {
        return productPicURL;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoPageUrl() {
        return videoPageUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoViewUrl() {
        return videoViewUrl;
    }
}
