/*
 * Holds the detail view of a buy item: a BuyProInfo core record, a top notice, an interval text,
 * liking users and their count, description entries, pictures, videos and several flags. All
 * fields are private and reached through getter and setter pairs. Gson's @SerializedName maps the
 * JSON keys topicItem, itemDescList, itemPicList and videoList onto fields with longer names, so
 * those fields can be renamed without changing parsing, while editing the annotation values
 * changes which keys are read.
 */
package com.garrofen.mocha.model.gobuy;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.danpin.DanPinAddDataModel;
import com.garrofen.mocha.model.video.NewVideoListModel;

import java.io.Serializable;
import java.util.List;

public class BuyProInfoModel implements Serializable {
	
	private static final long serialVersionUID = 2972712494706310926L;

	private String topNotice;
	
	private String interval;
	
	/**
	 * Gson works on fields, so the JSON key for this flag is the field name isILikeItem, whatever
	 * the accessor names are.
	 */
	private boolean isILikeItem;
	
	/**
	 * BuyProInfo has no import, so it resolves from this gobuy package.
	 */
	@SerializedName("topicItem")
	private BuyProInfo topicItemModel;
    
	private List<UserModel> likeUserList;
	
	/**
	 * Set apart from likeUserList; nothing here keeps this count equal to that list's size.
	 */
	private int likeUserCount;
	
	@SerializedName("itemDescList")
	private List<DanPinAddDataModel> itemDescModelList;
	
	@SerializedName("itemPicList")
	private List<BuyProductPicModel> itemPicModelList;
	
	@SerializedName("videoList")
	private List<NewVideoListModel> videoModelList;
	
	/**
	 * Exposed as isCurrentTopic and setCurrentTopic; its JSON key is currentTopic without an is-
	 * prefix, unlike isShared and isILikeItem.
	 */
	private boolean currentTopic;
	
	private boolean isShared;
	
	private String entityName;

	
	public boolean isShared() {
		return isShared;
	}

	public void setShared(boolean isShared) {
		this.isShared = isShared;
	}

	public boolean isCurrentTopic() {
		return currentTopic;
	}

	public void setCurrentTopic(boolean currentTopic) {
		this.currentTopic = currentTopic;
	}

	public String getTopNotice() {
		return topNotice;
	}

	public void setTopNotice(String topNotice) {
		this.topNotice = topNotice;
	}
	
	/**
	 *商品发布时间距离现在的时间
	 */
	
	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}
	
	public boolean isILikeItem() {
		return isILikeItem;
	}

	public void setILikeItem(boolean isILikeItem) {
		this.isILikeItem = isILikeItem;
	}

	public BuyProInfo getTopicItemModel() {
		return topicItemModel;
	}

	public void setTopicItemModel(BuyProInfo topicItemModel) {
		this.topicItemModel = topicItemModel;
	}

	public List<UserModel> getLikeUserList() {
		return likeUserList;
	}

	public void setLikeUserList(List<UserModel> likeUserList) {
		this.likeUserList = likeUserList;
	}

	public int getLikeUserCount() {
		return likeUserCount;
	}

	public void setLikeUserCount(int likeUserCount) {
		this.likeUserCount = likeUserCount;
	}

	public List<DanPinAddDataModel> getItemDescModelList() {
		return itemDescModelList;
	}

	public void setItemDescModelList(
			List<DanPinAddDataModel> itemDescModelList) {
		this.itemDescModelList = itemDescModelList;
	}

	public List<BuyProductPicModel> getItemPicModelList() {
		return itemPicModelList;
	}

	public void setItemPicModelList(
			List<BuyProductPicModel> itemPicModelList) {
		this.itemPicModelList = itemPicModelList;
	}
	
	public List<NewVideoListModel> getVideoModelList() {
		return videoModelList;
	}

	public void setVideoModelList(List<NewVideoListModel> videoModelList) {
		this.videoModelList = videoModelList;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	
   
}
