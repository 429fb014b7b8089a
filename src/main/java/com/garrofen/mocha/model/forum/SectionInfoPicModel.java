/*
 * Carries a section home page: the post list and the top banner carousel list, each parsed by Gson
 * from its named key and returned by a getter; either stays null when its key is absent.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子主页信息(含轮播图)
 */
public class SectionInfoPicModel implements Serializable{
	@Expose
	private static final long serialVersionUID = 1L;

	/**
	 * 帖子列表
	 */
	@SerializedName("postList")
	public List<PostListModel> postList;

	/**
	 * 置顶轮播图列表
	 */
	@SerializedName("bannerList")
	public List<BannerListModel> bannerList;

	public List<BannerListModel> getBannerList() {
		return bannerList;
	}

	public List<PostListModel> getPostList() {
		return postList;
	}
}
