/*
 * Serializable result of a forum search holding a user list and a post list; neither list has a
 * getter or setter, so other classes cannot read them directly.
 */
package com.garrofen.mocha.model.search;

import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索社区信息
 */
public class ForumSearchModel implements Serializable{
	
	private static final long serialVersionUID = 2652078030154161990L;
	
	private List<UserFollowListModel> mFollowList; // 用户信息列表
	private List<PostListModel> mPostList;// 帖子信息列表	
}
