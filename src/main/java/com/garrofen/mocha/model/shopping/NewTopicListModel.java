/*
 * Holds one block of a new-style topic, with a dataType and dataInfo plus three content slots: a
 * picture, a text and a commodity.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 单个话题数据实体
 *
 */
public class NewTopicListModel implements Serializable{
	private static final long serialVersionUID = -2671758160959848141L;
	/**
	 * ID
	 */
	public int id;
	/**
	 * 显示的类型
	 */
	public int dataType;
	/**
	 * 对应文章的Id
	 */
	public String dataInfo;
	/**
	 * 图片内容
	 */
	public NewTopicListPicModel dataPic;
	/**
	 * 文字内容
	 */
	public NewTopicListTextModel dataText;
	/**
	 * 商品数据
	 */
	public ProductItem dataCommodity;
}
