/*
 * Holds the status of a post management action; the class never assigns it, so it defaults to 0.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;

/**
 * 帖子管理操作的返回结果, status 为 -1 表示帖子已不存在
 */
public class PostManageRetModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private int status;

	public int getStatus() {
		return status;
	}
}
