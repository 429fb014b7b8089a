/*
 * Holds an account id, a start index, a uid and a videoID, each bound to a JSON key by
 * SerializedName so Gson can read or write it.
 */
package com.garrofen.mocha.model.danpin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDanPinModel implements Serializable{
	private static final long serialVersionUID = -8489350983915675163L;
	@SerializedName("accountId")
	private String accountId; 
	@SerializedName("beginIndex")
	private int beginIndex;
	/**
	 * The JSON key cur_uid maps to uid, so serialized output also uses cur_uid rather than uid.
	 */
	@SerializedName("cur_uid")
	private int uid;
	
	@SerializedName("videoID")
	private int videoID;
	
	public String getAccountId() {
		return accountId;
	}
	public int getBeginIndex() {
		return beginIndex;
	}
	public int getUid() {
		return uid;
	}
	public int getVideoID() {
		return videoID;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void setBeginIndex(int beginIndex) {
		this.beginIndex = beginIndex;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setVideoID(int videoID) {
		this.videoID = videoID;
	}

}
