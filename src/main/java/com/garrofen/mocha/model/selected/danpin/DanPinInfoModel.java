/*
 * Holds the full detail of one item: purchase link and label, prices, shop data, ratings,
 * pictures, comments, liking users and extra info entries. Gson fills fields straight from JSON
 * rather than through setters, so the normalizing setters for pictures, shipping and shop type act
 * only when code calls them after parsing. setShopType also writes buyContent, so the order of
 * those two setter calls decides which label remains.
 */
package com.garrofen.mocha.model.selected.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;

/**
 * 单品E(详情的详情)
 */
public class DanPinInfoModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;

	/**
	 * Filled from JSON as is. A later setShopType(1) or setShopType(2) replaces it with the
	 * matching purchase label.
	 */
	@SerializedName("buyContent")
	@Since(4.0)
	private String buyContent;  //去淘宝，天猫购买
	
	@SerializedName("buyURL")
	@Since(4.0)
	private String buyURL;  // 购买链接
	
	@SerializedName("collectCount")
	@Since(4.0)
	private int collectCount;  //收藏数
	
	/**
	 * Transient fields are skipped by both Gson and Java serialization. After deserialization they
	 * read 0 until setTargetType and setTargetID set them.
	 */
	private transient int targetType;  //类型
	private transient int targetID;  //目标ID
	
	@SerializedName("commentCount")
	@Since(4.0)
	private int commentCount;  //评论总数
	@SerializedName("commentList")
	@Since(4.0)
	private List<DanPinCommentModel> commentList;  //评论列表
	
	/**
	 * Defaults to false when the JSON omits isILike, so a missing value reads as not liked.
	 */
	@SerializedName("isILike")
	@Since(4.0)
	private boolean isILike = false;  //当前用户是否点赞
	
	@SerializedName("descRate")
	@Since(4.0)
	private String descRate;   //描述
	@SerializedName("favourateRate")
	@Since(4.0)
	private String favourateRate; //好评率
	@SerializedName("id")
	@Since(4.0)
	private int id;  //影堂ID
	@SerializedName("infoList")
	@Since(4.0)
	private List<DanPinAddDataModel> infoList;  //附加信息列表
	@SerializedName("likeList")
	@Since(4.0)
	private List<UserDanPinModel> likeList;  // 喜欢Ta的用户（头像，ID）
	
	@SerializedName("marketPrice")
	@Since(4.0)
	private String marketPrice;  //市场价
	/**
	 * The JSON key productID fills mochaProductID, and likeCount fills mochaUserLikeCount below,
	 * so the field names differ from the wire names.
	 */
	@SerializedName("productID")
	@Since(4.0)
	private int mochaProductID;  //商品ID
	@SerializedName("likeCount")
	@Since(4.0)
	private int mochaUserLikeCount;  //喜欢数量
	@SerializedName("name")
	@Since(4.0)
	private String name;  //名字
	
	@SerializedName("picList")
	@Since(4.0)
	private List<String> picList;  //图片列表
	@SerializedName("priceDiscount")
	@Since(4.0)
	private String priceDiscount;  //折扣
	@SerializedName("salePrice")
	@Since(4.0)
	private String salePrice;  //售价
	@SerializedName("sellCount")
	@Since(4.0)
	private int sellCount;  //销量
	@SerializedName("serviceRate")
	@Since(4.0)
	private String serviceRate;  //服务
	@SerializedName("shipping")
	@Since(4.0)
	private String shipping;  //运费，为0时置空
	
	@SerializedName("shippingRate")
	@Since(4.0)
	private String shippingRate;  //物流
	@SerializedName("shopName")
	@Since(4.0)
	private String shopName;  //店铺名
	@SerializedName("shopType")
	@Since(4.0)
	private int shopType;  //1淘宝，2天猫，3其他
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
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
	public List<UserDanPinModel> getLikeList() {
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
	public int getTargetID() {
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
	public void setLikeList(List<UserDanPinModel> likeList) {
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
	/**
	 * Ignores null or empty lists and keeps the current picList. For example, after
	 * setPicList([a]), a call with an empty list still leaves [a], and a null stays null only if
	 * nothing was set before.
	 */
	public void setPicList(List<String> picList) {
		if(picList != null && picList.size() != 0){
			this.picList = picList;
		}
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
	 * Stores null for null, empty, "0", "0.0" or "0.00", using exact string matches. Any other
	 * text, such as "5.00", is stored unchanged, so callers can test getShipping() for null to
	 * decide whether to show a fee.
	 */
	public void setShipping(String shipping) {
		if(shipping== null || shipping.length() == 0 || shipping.equals("0.00") || shipping.equals("0") || shipping.equals("0.0")){
			this.shipping = null;
		}else{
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
	 * Stores the type and, for 1 or 2, overwrites buyContent with the matching purchase label.
	 * Other values such as 3 leave buyContent as it was.
	 */
	public void setShopType(int shopType) {
		this.shopType = shopType;
		if(shopType == 1){
			this.buyContent = "去淘宝购买";
		}else if(shopType == 2){
			this.buyContent = "去天猫购买";
		}
	}
	/**
	 * These setters are the only way the transient target fields get values, and those values are
	 * lost whenever the object is serialized.
	 */
	public void setTargetID(int targetID) {
		this.targetID = targetID;
	}
	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}
	
}
