/*
 * Wraps a list of posts parsed from the postList key; the empty constructor leaves the list null
 * until Gson fills it.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * (通用)板块列表model
 * */

public class SectionPostListModel implements Serializable{
	@Expose
	private static final long serialVersionUID = 1L;
	
	public SectionPostListModel(){
	}

	
	/**
	 * 帖子列表
	 */
	@SerializedName("postList")
	public List<PostListModel> postList;

	public List<PostListModel> getPostList() {
		return postList;
	}
}
