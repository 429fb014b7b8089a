/*
 * One tab on the award detail page: list id, sort priority, tab id, label text and picture.
 */
package com.garrofen.mocha.model.awards.detail;

import java.io.Serializable;

/**
 * TAB 页model
 *
 *
 */
public class AwardsTabModel implements Serializable{
	
	private static final long serialVersionUID = 7696067219249412774L;

	/**
	 * 列表ID
	 */
	public int listID;
	
	/**
	 * 排序
	 */
	public int priority;
	
	/**
	 * tabID
	 */
	public int id;
	
	/**
	 * tab内容
	 */
	public String itemName;
	
	/**
	 * 配图
	 */
	public String picURL;
}
