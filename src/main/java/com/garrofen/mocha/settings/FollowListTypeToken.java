/*
 * Gson type token for a List of UserFollowListModel, used by FollowListLoader to parse the follow
 * list JSON array.
 */
package com.garrofen.mocha.settings;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.util.List;

/**
 * 
  * @ClassName: FollowListTypeToken
  * 关注列表的Gson类型
 */
final class FollowListTypeToken extends TypeToken<List<UserFollowListModel>> {

	final FollowManager.FollowListLoader outer;
	
	FollowListTypeToken(FollowManager.FollowListLoader outer) {
		this.outer = outer;
	}

}
