/*
 * Describes one selfie entry as parsed by Gson: each field is bound to the JSON key in its
 * @SerializedName, which need not match the field name. Renaming a Java field is therefore
 * harmless, but changing an annotation value breaks parsing. It nests a UserInfoModel for the
 * author and carries rank, score and vote data.
 */
package com.garrofen.mocha.model.selfie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelfieListModel implements Serializable{
	
	/**
	 * Three int type codes, 1 to 3. Nothing in this class reads them, so any code that compares
	 * against them must use these same values.
	 */
	public static final int TYPE_NVSHEN = 1;
	public static final int TYPE_NVWANG = 2;
	public static final int TYPE_PINGWEI = 3;
	
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 7904041749194707885L;
	
	/** 自拍ID **/
	@SerializedName("id")
	private int selfieID;
	/** 自拍用户信息 **/
	@SerializedName("authUser")
	private UserInfoModel authUser;
	/** 排名 **/
	@SerializedName("rank")
	private String rank;
	/** 自拍图片url **/
	@SerializedName("picURL")
	private  String  picURL;
	/** 自拍投榜所投的id **/
	@SerializedName("topicID")
	private int topicID;
	/** 自拍投榜所投的 票数**/
	@SerializedName("voteCount")
	private int vote;
	
	//投榜需要的帖子id
	@SerializedName("postID")
	private int postID;

	/**
	 * createTime is kept as the raw JSON string, and no date parsing happens here.
	 */
	@SerializedName("createTime")
	private String createTime;
	
	//此自拍对你的评分
	@SerializedName("scoreMe")
	private String scoreMe;
	
	//此自拍有多少人进行了评分
	@SerializedName("scoreCount")
	private int scoreCount;
	
	@SerializedName("score")
	private String score;
	@SerializedName("isScore")
	private boolean isScore;
	
	@SerializedName("isShare")
	private boolean isShare;
	
	public boolean isShare() {
		return isShare;
	}

	public void setShare(boolean isShare) {
		this.isShare = isShare;
	}

	public boolean isScore() {
		return isScore;
	}
    
	/**
	 * This overloads setScore(String), and the argument type picks the field: setScore(true)
	 * writes isScore, while setScore("8.5") writes score.
	 */
	public void setScore(boolean isScore) {
		this.isScore = isScore;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public UserInfoModel getAuthUser() {
		return authUser;
	}

	public void setAuthUser(UserInfoModel authUser) {
		this.authUser = authUser;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getPicURL() {
		return picURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public int getTopicID() {
		return topicID;
	}

	public void setTopicID(int topicID) {
		this.topicID = topicID;
	}

	/**
	 * Returns the value read from the JSON key voteCount.
	 */
	public int getVote() {
		return vote;
	}

	public void setVote(int vote) {
		this.vote = vote;
	}

	/**
	 * selfieID is filled from the JSON key "id", not "selfieID".
	 */
	public int getSelfieID() {
		return selfieID;
	}

	public void setSelfieID(int selfieID) {
		this.selfieID = selfieID;
	}

	public int getPostID() {
		return postID;
	}

	public void setPostID(int postID) {
		this.postID = postID;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getScoreMe() {
		return scoreMe;
	}

	public void setScoreMe(String scoreMe) {
		this.scoreMe = scoreMe;
	}

	public int getScoreCount() {
		return scoreCount;
	}

	public void setScoreCount(int scoreCount) {
		this.scoreCount = scoreCount;
	}

}
