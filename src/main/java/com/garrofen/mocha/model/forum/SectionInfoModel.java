/*
 * Holds one page of a section feed, a banner list and a post list, as parsed by Gson, along with
 * pageDate, which is read and written under its own field name.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SectionInfoModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;
	@SerializedName("bannerList")
	private List<BannerListModel> bannerList;
	private String pageDate;
	@SerializedName("postList")
	private List<PostListModel> postList;

	public List<BannerListModel> getBannerList() {
		return bannerList;
	}

	public String getPageDate() {
		return pageDate;
	}

	public List<PostListModel> getPostList() {
		return postList;
	}

	public void setBannerList(List<BannerListModel> bannerList) {
		this.bannerList = bannerList;
	}

	public void setPageDate(String pageDate) {
		this.pageDate = pageDate;
	}

	public void setPostList(List<PostListModel> postList) {
		this.postList = postList;
	}

}
