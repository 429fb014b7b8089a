/*
 * Response to liking a post, holding only a boolean status.
 */
package com.garrofen.mocha.model.postphoto;

import java.io.Serializable;

/**
 * 赞贴子返回数据类
 */
public class SupportPostPhotoResult implements Serializable {
	
	/**
	 * 类ID
	 */
	private static final long serialVersionUID = 5637948957477028092L;

	public boolean status;
}
