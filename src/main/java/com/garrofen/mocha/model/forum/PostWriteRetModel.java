/*
 * Holds the server's answer after a new post is published: the created post as a PostListModel and
 * the coin bill it earned, parsed by Gson from the listPost and mochaBill keys.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

/**
 * 发帖结果
*/
public class PostWriteRetModel implements Serializable{
	@Expose
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * 帖子信息
	 */
	@SerializedName("listPost")
	public PostListModel listPost;
	
	/**
	 * 获取的MOCHA币信息
	 */
	@SerializedName("mochaBill")
	public MochaBillModel mochaBill;

	public PostListModel getListPost() {
		return listPost;
	}

	public MochaBillModel getMochaBill() {
		return mochaBill;
	}
}
