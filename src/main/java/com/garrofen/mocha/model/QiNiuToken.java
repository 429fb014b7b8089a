/*
 * Wraps a single token string, which Gson binds to the JSON key "token".
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 上传设置Token model
 */
public class QiNiuToken implements Serializable {
	private static final long serialVersionUID = 3535653293836385586L;

	public String token;

}
