/*
 * Wraps a single list of UserFollowListModel in a Serializable object. The list reference is kept
 * as given, not copied, and it is null until setUserList is called.
 */
package com.garrofen.mocha.model.container;

import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.io.Serializable;
import java.util.List;

public class UserListContainer implements Serializable{
	private static final long serialVersionUID = -4428238096638366610L;
	private List<UserFollowListModel> userList;

	public List<UserFollowListModel> getUserList() {
		return userList;
	}

	public void setUserList(List<UserFollowListModel> userList) {
		this.userList = userList;
	}

}
