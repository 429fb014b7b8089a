/*
 * A second selfie-entry shape that has no @SerializedName annotations, so Gson matches JSON keys
 * to the field names exactly. Unlike SelfieListModel, it keeps scoreCount as a String and stores
 * the author as a UserSelfieModel.
 */
package com.garrofen.mocha.model.selfie.info;

import com.garrofen.mocha.model.selfie.rank.UserSelfieModel;

import java.io.Serializable;

public class InfoModel implements Serializable {

	private static final long serialVersionUID = 9191230504033367498L;
	
	private String picURL;
	
	private UserSelfieModel authUser;
	
    private String score;
    
    private boolean isScore;
    
    /**
     * Here the key and the field are both named id, not selfieID.
     */
    private int id;
    
    private String rank;
    
    private String scoreCount;
	public String getPicURL() {
		return picURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public UserSelfieModel getAuthUser() {
		return authUser;
	}

	public void setAuthUser(UserSelfieModel authUser) {
		this.authUser = authUser;
	}

	

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public boolean isScore() {
		return isScore;
	}

	/**
	 * The two setScore overloads write different fields: setScore(String) sets score, and
	 * setScore(boolean) sets isScore.
	 */
	public void setScore(boolean isScore) {
		this.isScore = isScore;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getScoreCount() {
		return scoreCount;
	}

	public void setScoreCount(String scoreCount) {
		this.scoreCount = scoreCount;
	}
}
