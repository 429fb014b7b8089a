/*
 * Holds one topic with a cover URL, like, product and view counts as strings, a creation time and
 * a commodity list. It reports shopping item type 2, like AlbumItem, so that code alone does not
 * tell them apart.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;
import java.util.List;

/**
 * 话题 
 *
 */
// 话题 
public class DtaTopicItem implements IShoppingItemType,Serializable {
	public static final long serialVersionUID = -2722249339821904766L;
	/**
	 * ID
	 */
	public int id;
	/**
	 * 封面图
	 */
	public String feedPicURL;
	/**
	 * 话题喜欢数
	 */
	public String likeCount;
	/**
	 * 话题产品数量
	 */
	public String productCount;
	/**
	 * 创建时间
	 */
	public String createTime;

	/**
	 * 话题下商品列表
	 */
	public List<SubjectCommodity> commodityList;
	/**
	 * 浏览数量
	 */
	public String viewCount;
	@Override
	public int getShoppingItemType() {
		return 2;
	}


}
