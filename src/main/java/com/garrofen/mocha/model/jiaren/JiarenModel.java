/*
 * Bundles one Jiaren page response: the current category, the category list, products, videos,
 * banners and a share address. Each getter returns the stored reference, so a caller that changes
 * a returned list changes this model.
 */
package com.garrofen.mocha.model.jiaren;

import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.selected.VideoListModel;

import java.io.Serializable;
import java.util.List;

public class JiarenModel implements Serializable{
	private static final long serialVersionUID = 4801054738313371197L;

	/**
	 * 当前选中的分类
	 */
	public JiarenCategoryModel categoryCurrent;
	
	/**
	 * 配置分类列表
	 */
	public List<JiarenCategoryModel> categoryList;
	
	/**
	 * 分享地址
	 */
	public String shareURL;
	
	/**
	 * 配置产品列表
	 */
	public List<JiarenProductModel> productList;

	/**
	 * 视频配置列表
	 */
	public List<VideoListModel> videoList;

	/**
	 * 广告
	 */
	public List<BannerListModel> bannerList;

	/**
	 * Each list getter returns null when the response carried no such list, because the fields
	 * have no initialisers.
	 */
	public List<BannerListModel> getBannerList() {
		return bannerList;
	}

	public JiarenCategoryModel getCategoryCurrent() {
		return categoryCurrent;
	}

	public List<JiarenCategoryModel> getCategoryList() {
		return categoryList;
	}

	public List<JiarenProductModel> getProductList() {
		return productList;
	}

	public String getShareURL() {
		return shareURL;
	}

	public List<VideoListModel> getVideoList() {
		return videoList;
	}
}
