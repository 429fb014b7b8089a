/*
 * Featured subject from search results: title, cover, like, reply, product, view and share counts,
 * summary, creation time as text, and a linked product.
 */
package com.garrofen.mocha.model.find;

import com.garrofen.mocha.model.ProductWant;

import java.io.Serializable;

/**
 * 描述:搜索结果精华，专题
 */
public class SearchResultSubject implements Serializable{
	private static final long serialVersionUID = -691967297068588244L;

	public int id;
	public String title;// 专题标题
	public String listPicURL;// 封面
	public int likeCount;// 收获喜欢数
	public int replyCount;// 收获问题数
	public int productCount;// 收获商品数
	public int viewCount;// 浏览数
	public int shareCount;//分享数
	public String content;// 专题简介
	public String createTime;// 时间
	/**
	 * 商品
	 */
	public ProductWant productWant;
}
