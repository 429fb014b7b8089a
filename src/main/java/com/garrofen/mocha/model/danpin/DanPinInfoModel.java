/*
 * Holds the full detail record for one item page: identity, pictures, comments, likes, extra info,
 * prices and shop ratings, filled by Gson from the keys in the SerializedName annotations. Every
 * mapped field carries @Since(4.0), so it is read only when Gson has no version set or a version
 * of 4.0 or above. Two setters do more than store a value: setShipping turns zero-like shipping
 * text into null, and setShopType fills buyContent from the shop type. Gson sets fields by
 * reflection, so neither rule applies to parsed data unless the setter is called afterwards.
 */
package com.garrofen.mocha.model.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;

public class DanPinInfoModel implements Serializable{

	@Expose
	private static final long serialVersionUID = 1L;
	/**
	 * Static accessor for the fixed serialization version, 1; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	//判断是那个类型的单品
    private int targetType;
    /**
     * targetType and targetID have no SerializedName or Since annotation, so Gson maps them by
     * their own field names under any version setting, and they stay 0 when the key is absent.
     */
    private long targetID;
	//单品必要参数
    @SerializedName("id")
    @Since(4.0)
	private int id;
    
    @SerializedName("name")					
    @Since(4.0)
	private String name;
    
    @SerializedName("picList")				
    @Since(4.0)
	private List<String> picList;
    
    @SerializedName("commentList")			
    @Since(4.0)
	private List<DanPinCommentModel> commentList;
    
    @SerializedName("likeList")				
    @Since(4.0)
	private List<DanPinUserLikeModel> likeList;
    
    @SerializedName("infoList")				
    @Since(4.0)
	private List<DanPinAddDataModel> infoList;
    
    /**
     * Starts false and stays false unless the isILike key is present or setILike is called.
     */
    @SerializedName("isILike")				
    @Since(4.0)
	private boolean isILike = false;
    
    /**
     * Prices, rates, discount and shipping are all kept as strings exactly as received, so any
     * arithmetic on them needs parsing first.
     */
    @SerializedName("marketPrice")			
    @Since(4.0)
	private String marketPrice;
    
    @SerializedName("salePrice")			
    @Since(4.0)
	private String salePrice;
    
    @SerializedName("sellCount")			
    @Since(4.0)
	private int sellCount;

	/* 淘宝天猫信息 */		
    @SerializedName("shopName")				
    @Since(4.0)
	private String shopName;
    
    @SerializedName("descRate")				
    @Since(4.0)
	private String descRate;
    
    @SerializedName("serviceRate")			
    @Since(4.0)
	private String serviceRate;
    
    @SerializedName("shippingRate")			
    @Since(4.0)
	private String shippingRate;//物流效率
    
    @SerializedName("shipping")				
    @Since(4.0)
	private String shipping;//运费
    
    @SerializedName("collectCount")	 //收藏量		
    @Since(4.0)
	private int collectCount;
    
    @SerializedName("commentCount")	 //评论量		
    @Since(4.0)
	private int commentCount;
    
    /**
     * The JSON key likeCount maps to mochaUserLikeCount, which is separate from collectCount and
     * commentCount.
     */
    @SerializedName("likeCount")
    @Since(4.0)
	private int mochaUserLikeCount;
    
    @SerializedName("favourateRate")//好评率				
    @Since(4.0)
	private String favourateRate;
    
    @SerializedName("priceDiscount")	//折扣				
    @Since(4.0)
	private String priceDiscount;
    
    @SerializedName("shopType")	  //天猫和淘宝的类型				
    @Since(4.0)
	private int shopType;
    
    @SerializedName("buyURL")		//购买淘宝或者天猫的链接			
    @Since(4.0)
	private String buyURL;
    
    @SerializedName("buyContent")	//购买的产品信息		
    @Since(4.0)
	private String buyContent;
    
    /**
     * The JSON key productID maps to mochaProductID, which is distinct from id, read from the id
     * key.
     */
    @SerializedName("productID")
    @Since(4.0)
	private int mochaProductID;
    
	public String getBuyContent() {
		return buyContent;
	}
	public String getBuyURL() {
		return buyURL;
	}
	public int getCollectCount() {
		return collectCount;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public List<DanPinCommentModel> getCommentList() {
		return commentList;
	}
	public String getDescRate() {
		return descRate;
	}
	public String getFavourateRate() {
		return favourateRate;
	}
	public int getId() {
		return id;
	}
	public List<DanPinAddDataModel> getInfoList() {
		return infoList;
	}
	public List<DanPinUserLikeModel> getLikeList() {
		return likeList;
	}

	public String getMarketPrice() {
		return marketPrice;
	}
	public int getMochaProductID() {
		return mochaProductID;
	}
	public int getMochaUserLikeCount() {
		return mochaUserLikeCount;
	}
	public String getName() {
		return name;
	}
	public List<String> getPicList() {
		return picList;
	}
	
	public String getPriceDiscount() {
		return priceDiscount;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public int getSellCount() {
		return sellCount;
	}
	public String getServiceRate() {
		return serviceRate;
	}
	public String getShipping() {
		return shipping;
	}
	public String getShippingRate() {
		return shippingRate;
	}
	public String getShopName() {
		return shopName;
	}
	
	public int getShopType() {
		return shopType;
	}
	
	/**
	 * Returns the long field, but setTargetID accepts only an int, so values set through the
	 * setter always lie within int range.
	 */
	public long getTargetID() {
		return targetID;
	}
	
	public int getTargetType() {
		return targetType;
	}
	
	public boolean isILike() {
		return isILike;
	}
	public void setBuyContent(String buyContent) {
		this.buyContent = buyContent;
	}
	public void setBuyURL(String buyURL) {
		this.buyURL = buyURL;
	}
	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setCommentList(List<DanPinCommentModel> commentList) {
		this.commentList = commentList;
	}
	public void setDescRate(String descRate) {
		this.descRate = descRate;
	}
	public void setFavourateRate(String favourateRate) {
		this.favourateRate = favourateRate;
	}
	public void setILike(boolean isILike) {
		this.isILike = isILike;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInfoList(List<DanPinAddDataModel> infoList) {
		this.infoList = infoList;
	}
	public void setLikeList(List<DanPinUserLikeModel> likeList) {
		this.likeList = likeList;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public void setMochaProductID(int mochaProductID) {
		this.mochaProductID = mochaProductID;
	}
	public void setMochaUserLikeCount(int mochaUserLikeCount) {
		this.mochaUserLikeCount = mochaUserLikeCount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicList(List<String> picList) {
		this.picList = picList;
	}
	public void setPriceDiscount(String priceDiscount) {
		this.priceDiscount = priceDiscount;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public void setSellCount(int sellCount) {
		this.sellCount = sellCount;
	}
	public void setServiceRate(String serviceRate) {
		this.serviceRate = serviceRate;
	}
	/**
	 * Treats null, the empty string and the exact texts 0, 0.0 and 0.00 as no shipping charge and
	 * stores null; any other text is kept unchanged. For example, 0.00 becomes null, 5.00 is kept,
	 * and 0.000 is kept because it matches none of the listed forms.
	 */
	public void setShipping(String shipping) {
		// The null test comes first, so length and equals are never called on null.
		if(shipping == null || shipping.length() == 0 || shipping.equals("0.00") || shipping.equals("0") || shipping.equals("0.0")) {
			this.shipping = null;
		}else {
			this.shipping = shipping;
		}
	}
	public void setShippingRate(String shippingRate) {
		this.shippingRate = shippingRate;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	/**
	 * Stores the type and, for 1 or 2, overwrites buyContent with one of two fixed purchase
	 * labels; any other value leaves buyContent as it was. So text set by setBuyContent before
	 * setShopType(1) is lost, while text set after it is kept.
	 */
	public void setShopType(int shopType) {
		this.shopType = shopType;
		if(shopType == 1) {
			this.buyContent = "去淘宝购买";
		}else if(shopType == 2) {
			this.buyContent = "去天猫购买";
		}
	}
	/**
	 * The int argument widens to the long field with no loss.
	 */
	public void setTargetID(int targetID) {
		this.targetID = targetID;
	}
	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	
	
}
