/*
 * An evaluation entry point with its id, name, list picture, whether it can be evaluated, and the
 * items listed under it.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;
import java.util.List;

/**
 * 测评入口类
 * 
 *
 */
public class CommentEntranceModel implements Serializable {

	private static final long serialVersionUID = -1697195033752011834L;

	/**
	 * 测评id
	 */
	public int id;

	/**
	 * 是否可以测评
	 */
	public boolean isEvaluation;

	/**
	 * 测评名称
	 */
	public String name;

	/**
	 * 展示图片列表
	 */
	public String listPicURL;
	
	/**
	 * Items shown to the user; stays null until the response or setItemList fills it.
	 */
	public List<ObjectItemModel> itemList;
	
	public void setItemList(List<ObjectItemModel> itemList) {
		this.itemList = itemList;
	}
	
}
