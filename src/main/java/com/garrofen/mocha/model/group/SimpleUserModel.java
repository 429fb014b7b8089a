/*
 * Only a uid and head image URL, used for GroupDetailModel contributor lists.
 */
package com.garrofen.mocha.model.group;

import java.io.Serializable;

/**
 * 兴趣组用户简单信息
 */
public class SimpleUserModel implements Serializable {

	private static final long serialVersionUID = -2572265553846404968L;
	
	public int uid;
	public String headUrl;
}
