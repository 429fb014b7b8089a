/*
 * Serializable data holder for one home-tab card: picture, title, view, reply and like counters, a
 * type code with its int info value, a video address and orientation flag, and nested product,
 * author and hot-comment objects. It has no behavior, and every field is public and set or read
 * directly.
 */
package com.garrofen.mocha.model.main;

import com.garrofen.mocha.model.ProductWant;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.selected.HotCommentModel;

import java.io.Serializable;
import java.util.List;

public class HomeTabModel implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = -7719689130692784653L;
	/**
	 * 图片URL
	 */
	public String picURL;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 查看数
	 */
	public int viewCount;
	/**
	 * 评论数
	 */
	public int replyCount;
	/**
	 * 是否赞
	 */
	public int isLiked;
	/**
	 * 点赞数
	 */
	public int likeCount;
	/**
	 * 数据类型
	 */
	public int dataType;
	/**
	 * 数据信息
	 */
	public int dataInfo;
	/**
	 * 视频播放地址
	 */
	public String videoViewURL;
	/**
	 * 是否为竖屏视频
	 */
	public int isVertical;
	/**
	 * 商品信息
	 */
	public ProductWant productWant;
	/**
	 * 作者昵称及头像信息
	 */
	public AuthorUser authorUser;
	/**
	 * 热门评论
	 */
	public List<HotCommentModel> hotCommentList;
	public String dataTypeDes;

}
