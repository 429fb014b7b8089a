/*
 * A project shown to the user and collected in CommentEntranceModel.itemList. It is filled through
 * setters or by writing fields directly. letterObject marks whether the item is itself an
 * evaluation object, and letterId gives the letter it belongs to.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

/**
 * 向用户展示项目
 * 
 *
 */
public class ObjectItemModel implements Serializable {

	private static final long serialVersionUID = 7560555521524612006L;

	/**
	 * 测评项目ID
	 */
	public int id;

	/**
	 * 是否可测评
	 */
	public boolean isEvaluation;

	/**
	 * 名称
	 */
	public String itemName;

	/**
	 * 项目图片
	 */
	public String picURL;
	
	/**
	 * 是否是测评对象
	 */
	public boolean letterObject;
	
	/**
	 * 所属信件
	 */
	public int letterId;

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The setter is named setEvaluation, not setIsEvaluation, yet it writes the isEvaluation
	 * field.
	 */
	public void setEvaluation(boolean isEvaluation) {
		this.isEvaluation = isEvaluation;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	
	public void setLetterObject(boolean letterObject) {
		this.letterObject = letterObject;
	}
	
	public void setLetterId(int letterId) {
		this.letterId = letterId;
	}
	
}
