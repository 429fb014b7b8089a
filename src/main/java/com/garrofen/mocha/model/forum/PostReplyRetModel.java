/*
 * Holds the server's answer after a reply is posted: the coin bill the reply earned and the new
 * reply floor, each parsed by Gson from its named key and read through a getter.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

/**
 * 发布回复返回实体
 */
public class PostReplyRetModel implements Serializable{
	@Expose
	private static final long serialVersionUID = 1L;
	
	@SerializedName("mochaBill")
	public MochaBillModel mochaBill;
	
	@SerializedName("replyFloor")
	public PostFloorModel replyFloor;

	public MochaBillModel getMochaBill() {
		return mochaBill;
	}

	public PostFloorModel getReplyFloor() {
		return replyFloor;
	}
}
