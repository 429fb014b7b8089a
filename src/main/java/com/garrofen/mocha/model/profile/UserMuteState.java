/*
 * Serializable flag recording whether message muting is on, with @SerializedName pinning its JSON
 * key to isMsgMute.
 */
package com.garrofen.mocha.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//用户免打扰信息
public class UserMuteState implements Serializable {

	private static final long serialVersionUID = 4739256959400079578L;
	
	/**
	 * Defaults to false, so a payload without this key leaves muting off.
	 */
	@SerializedName("isMsgMute")
	private boolean isMsgMute = false;

	public boolean isMsgMute() {
		return isMsgMute;
	}

	public void setMsgMute(boolean isMsgMute) {
		this.isMsgMute = isMsgMute;
	}

	
}
