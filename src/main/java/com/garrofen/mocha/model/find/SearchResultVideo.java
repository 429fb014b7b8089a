/*
 * Video found by search, with id, type, title, description, picture, like and view counts, an
 * orientation flag and a floor index.
 */
package com.garrofen.mocha.model.find;

import java.io.Serializable;

/**
 * 描述:搜索结果视频实体
 */
public class SearchResultVideo implements Serializable {
	private static final long serialVersionUID = 8929572072066112167L;

	public int id;// 视频ID
	public int videoType;// 视频类型
	public String title;// 标题
	public String des;// 描述
	public String picURL;// 图片地址
	public int likeCount;// 总喜欢的数量,浏览数量
	public int viewCount;

	/**
	 * 是否竖版
	 */
	public int isVertical;
	public int floorIndex;
}
