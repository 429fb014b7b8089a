/*
 * Holds a picture URL to show, together with the redirect type and redirect info tied to it.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 显示图片的实体
 *
 */
// 显示图片的实体
public class NewTopicListPicModel implements Serializable {

	private static final long serialVersionUID = 4379631192612761238L;
	/**
	 * ID
	 */
	public int id;
	/**
	 * 最终需要加载的图片地址
	 */
	public String picURL;
	/**
	 * 重定向的URL
	 */
	public String redirectDataInfo;
	/**
	 * 重定向的类型
	 */
	public int redirectDataType;
}
