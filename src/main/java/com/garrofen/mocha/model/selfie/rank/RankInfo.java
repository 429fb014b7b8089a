/*
 * Holds one entry of a selfie ranking, read from JSON by Gson: picture address, rank and score
 * text, vote and score counts, ids, and the author as a nested UserSelfieModel. Every mapped field
 * except isScoreMeEnabled carries @Since(4.4). A Gson built with setVersion below 4.4 therefore
 * skips them and still reads isScoreMeEnabled; without setVersion the annotation has no effect.
 * Several JSON keys differ from the field names, so a field can be renamed freely, but changing an
 * @SerializedName value breaks parsing.
 */
package com.garrofen.mocha.model.selfie.rank;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 排行信息
 * 
 */
public class RankInfo implements Serializable  {

    private static final long serialVersionUID = -5613156341491293955L;

    /**
     * 女神
     */
    public static final int TYPE_NVSHEN = 1;

    /**
     * 女王
     */
    public static final int TYPE_NVWANG = 2;

    /**
     * 评委
     */
    public static final int TYPE_PINGWEI = 3;

    @Since(4.4)
    @SerializedName("picURL")
    private String picURL;

    /**
     * Rank and score are kept as the text the server sends and are never parsed here, so sorting
     * or arithmetic must parse them first.
     */
    @Since(4.4)
    @SerializedName("rank")
    private String rank;

    @Since(4.4)
    @SerializedName("score")
    private String score;

    @Since(4.4)
    @SerializedName("isScore")
    private boolean isScore;

    @Since(4.4)
    @SerializedName("scoreCount")
    private int scoreCount;

    /**
     * The JSON key "id" fills selfieID, so code reading the raw JSON must look for "id".
     */
    @Since(4.4)
    @SerializedName("id")
    private int selfieID;

    @SerializedName("isScoreMeEnabled")
    private boolean isScoreMeEnabled;

    @Since(4.4)
    @SerializedName("topicID")
    private int topicID;

    /**
     * The key "authUser" fills this. It stays null when the key is absent, so callers must check
     * before reading the nested user.
     */
    @Since(4.4)
    @SerializedName("authUser")
    private UserSelfieModel userInfo;

    /**
     * Filled from the key "voteCount" and stays 0 when the key is absent.
     */
    @Since(4.4)
    @SerializedName("voteCount")
    private int vote;


    public String getPicURL() {
        return picURL;
    }

    public String getRank() {
        return rank;
    }


    public String getScore() {
        return score;
    }


    public int getScoreCount() {
        return scoreCount;
    }


    public int getSelfieID() {
        return selfieID;
    }
    
    public int getTopicID() {
    	return topicID;
    }


    public UserSelfieModel getUserInfo() {
        return userInfo;
    }


    public int getVote() {
        return vote;
    }

    public boolean isScore() {
        return isScore;
    }

    public boolean isScoreMeEnabled() {
        return isScoreMeEnabled;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }
    
    public void setRank(String rank) {
        this.rank = rank;
    }
    
    public void setScore(String score) {
        this.score = score;
    }
    
    /**
     * This overloads setScore(String). A boolean argument sets the isScore flag, not the score
     * text, so setScore(true) leaves score unchanged.
     */
    public void setScore(boolean isScore) {
        this.isScore = isScore;
    }
    
    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }
    public void setScoreMeEnabled(boolean isScoreMeEnabled) {
        this.isScoreMeEnabled = isScoreMeEnabled;
    }
    public void setSelfieID(int selfieID) {
        this.selfieID = selfieID;
    }
    
    public void setTopicID(int topicID) {
        this.topicID = topicID;
    }
    
    public void setUserInfo(UserSelfieModel userInfo) {
        this.userInfo = userInfo;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }
	
}
