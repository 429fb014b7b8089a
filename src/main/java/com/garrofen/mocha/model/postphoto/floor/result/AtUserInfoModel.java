/*
 * Serializable pairing of a user id with a display name, filled either directly or by copying a
 * UserFollowListModel's id and userName.
 */
package com.garrofen.mocha.model.postphoto.floor.result;

import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.io.Serializable;

public class AtUserInfoModel implements Serializable {

	private static final long serialVersionUID = -3386285400752649300L;

	/** 用户ID **/
	public int uid;
	/** 用户昵称 **/
	public String name;
	
	public AtUserInfoModel(){}
	
	public AtUserInfoModel(UserFollowListModel user){
		uid = user.id;
		name = user.userName;
	}
}
