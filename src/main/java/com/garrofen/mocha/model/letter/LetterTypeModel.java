/*
 * One renewal option offered for sale: label, renewal type, sale and original prices as doubles, a
 * sub-label and a description.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

public class LetterTypeModel implements Serializable {

	private static final long serialVersionUID = -4041790494651702106L;

	/**
	 * 标签
	 */
	public String title;
	
	/**
	 * 续费类型
	 */
	public int subscribeType;
	
	/**
	 * 实际售价
	 */
	public double salePrice;
	
	/**
	 * 原价
	 */
	public double originPrice;
	
	/**
	 * 子标签
	 */
	public String subNotes;
	
	/**
	 * 描述
	 */
	public String des;
}
