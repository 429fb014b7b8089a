/*
 * Pairs a like count with a list of UserModel entries in a serializable bean.
 */
package com.garrofen.mocha.model.gobuy;

import com.garrofen.mocha.model.UserModel;

import java.io.Serializable;
import java.util.List;

public class BuyLikeProModel implements Serializable{
	private static final long serialVersionUID = 3826556343817408942L;
	
	/**
	 * likeUserCount is stored apart from likeUserList and is never derived from the list's size,
	 * so the two can differ, for example a count of 120 with a list of 10 users.
	 */
	private int likeUserCount;
	private List<UserModel> likeUserList;
	public int getLikeUserCount() {
		return likeUserCount;
	}
	public List<UserModel> getLikeUserList() {
		return likeUserList;
	}
	public void setLikeUserCount(int likeUserCount) {
		this.likeUserCount = likeUserCount;
	}
	public void setLikeUserList(List<UserModel> likeUserList) {
		this.likeUserList = likeUserList;
	}
	
	
}
