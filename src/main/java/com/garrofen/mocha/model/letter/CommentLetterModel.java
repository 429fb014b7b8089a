/*
 * Short letter summary (id, name, list picture), used as the owning letter in CommentObjectModel.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

/**
 * 测评信件类
 *
 */
public class CommentLetterModel implements Serializable {

	private static final long serialVersionUID = 4396567806183661626L;
	
	/**
	 * 信件Id
	 */
	public int id;

	/**
	 * 信件名称
	 */
	public String name;

	/**
	 * 信件列表图片地址
	 */
	public String listPicURL;
}
