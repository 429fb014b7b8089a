/*
 * Holds one Gson-parsed response: a scoring count, a list of selfies, the current user's own entry
 * as a SelfieListModel, a target topic and a list of topics. It is plain storage with no logic.
 * The getters return the same list instances that were set, so changes made through them show up
 * in this object.
 */
package com.garrofen.mocha.model.selfie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelfieTopicInfoModel implements Serializable{

	private static final long serialVersionUID = -834339863356360269L;
	
	/**自拍专区评分次数**/
	@SerializedName("scoreTimes")
	private int scoreTimes;
	
	@SerializedName("selfieList")
	private List<SelfieListModel> selfieList;
	
	@SerializedName("userSelfie")
	private SelfieListModel userSelfie;
	
	@SerializedName("targetTopic")
	private TargetTopicModel targetTopic;
	
	/**自拍专区投榜列表**/
	@SerializedName("topicList")
	private List<TopicListModel> topicList;
	
	private String reviewDesc;
	
	public String getReviewDesc() {
		return reviewDesc;
	}

	public void setReviewDesc(String reviewDesc) {
		this.reviewDesc = reviewDesc;
	}

	public int getScoreTimes() {
		return scoreTimes;
	}

	public void setScoreTimes(int scoreTimes) {
		this.scoreTimes = scoreTimes;
	}

	public List<SelfieListModel> getSelfieList() {
		return selfieList;
	}

	public void setSelfieList(List<SelfieListModel> selfieList) {
		this.selfieList = selfieList;
	}

	public SelfieListModel getUserSelfie() {
		return userSelfie;
	}

	public void setUserSelfie(SelfieListModel userSelfie) {
		this.userSelfie = userSelfie;
	}

	public TargetTopicModel getTargetTopic() {
		return targetTopic;
	}

	public void setTargetTopic(TargetTopicModel targetTopic) {
		this.targetTopic = targetTopic;
	}

	public List<TopicListModel> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<TopicListModel> topicList) {
		this.topicList = topicList;
	}

}
