/*
 * Groups one evaluation target: the item being evaluated, the letter it belongs to, and the
 * evaluation elements to answer for it.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;
import java.util.List;

/**
 * 测评对象类
 * 
 *
 */
public class CommentObjectModel implements Serializable {

	private static final long serialVersionUID = 5382253072228158421L;

	/**
	 * 测评项目
	 */
	public CommentProductModel beautyLetterItem;

	/**
	 * 所属美丽信件
	 */
	public CommentLetterModel beautyLetter;

	/**
	 * 测评元素列表
	 */
	public List<CommentElementModel> evaluationList;
}
