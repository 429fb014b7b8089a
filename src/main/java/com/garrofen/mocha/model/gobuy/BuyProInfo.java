/*
 * Describes one item for sale as a serializable bean: ids for the item, entity and topic, the
 * entity and shop names, a shop type string, a discount, two prices, a stock count, a sold-out
 * flag and a list of BuyProductPicModel pictures. BuyProInfoModel holds one of these as its topic
 * item.
 */
package com.garrofen.mocha.model.gobuy;

import java.io.Serializable;
import java.util.List;

public class BuyProInfo implements Serializable{
	private static final long serialVersionUID = -5350943198875218835L;
	
	/**
	 * discount is an int kept apart from the two double prices. Nothing here computes it from
	 * itemPrice and itemDiscountPrice, so the caller must set all three.
	 */
	private int discount;
	private int entityId;
	private String entityName;
	private int id;
	/**
	 * isSoldOut is set on its own and is not tied to itemStock, so a stock of 0 does not make
	 * isSoldOut true. Its setter is named setSoldOut.
	 */
	private boolean isSoldOut;
	private double itemDiscountPrice;
	private double itemPrice;
	private int itemStock;
	private List<BuyProductPicModel> picList;
	private String shopName;
	private String shopType;
	private int topicId;
	
	public int getDiscount() {
		return discount;
	}
	public int getEntityId() {
		return entityId;
	}
	public String getEntityName() {
		return entityName;
	}
	public int getId() {
		return id;
	}
	public double getItemDiscountPrice() {
		return itemDiscountPrice;
	}
	public double getItemPrice() {
		return itemPrice;
	}
	public int getItemStock() {
		return itemStock;
	}
	public List<BuyProductPicModel> getPicList() {
		return picList;
	}
	public String getShopName() {
		return shopName;
	}
	public String getShopType() {
		return shopType;
	}
	public int getTopicId() {
		return topicId;
	}
	public boolean isSoldOut() {
		return isSoldOut;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setItemDiscountPrice(double itemDiscountPrice) {
		this.itemDiscountPrice = itemDiscountPrice;
	}
	public void setItemPrice(double itemPrice) {
		this.itemPrice = itemPrice;
	}
	public void setItemStock(int itemStock) {
		this.itemStock = itemStock;
	}
	public void setPicList(List<BuyProductPicModel> picList) {
		this.picList = picList;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public void setSoldOut(boolean isSoldOut) {
		this.isSoldOut = isSoldOut;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	
	
}
