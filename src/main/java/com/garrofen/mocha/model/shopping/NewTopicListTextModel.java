/*
 * Holds a text to show, keyed by id, with its colour stored as a string.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 显示文字的实体
 *
 */
// 显示文字的实体
public class NewTopicListTextModel implements Serializable {

	private static final long serialVersionUID = 4379631192612761238L;
	/**
	 * ID
	 */
	public int id;
	/**
	 * 最终需要显示的文字
	 */
	public String textData;
	/**
	 * 文字颜色
	 */
	public String colour;
}
