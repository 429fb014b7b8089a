/*
 * Describes the item being evaluated with display fields for name, picture, description, category,
 * series and specification. Its price is kept as text, not as a number.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

/**
 * 测评项目类
 * 
 *
 */
public class CommentProductModel implements Serializable {

	private static final long serialVersionUID = 1888655341689574329L;

	/**
	 * 项目ID
	 */
	public int id;

	/**
	 * 项目名
	 */
	public String itemName;

	/**
	 * 项目图片
	 */
	public String picURL;

	/**
	 * 项目描述内容
	 */
	public String content;

	/**
	 * 项目分类
	 */
	public String classification;

	/**
	 * 项目价格
	 */
	public String officialPrice;

	/**
	 * 系列
	 */
	public String series;

	/**
	 * 规格
	 */
	public String specification;

}
