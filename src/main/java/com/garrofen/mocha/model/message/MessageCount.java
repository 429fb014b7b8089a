/*
 * Carries an unread message count; count is never assigned here and defaults to 0.
 */
package com.garrofen.mocha.model.message;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MessageCount implements Serializable {

	private static final long serialVersionUID = 1L;

	private int count;

	public int getCount() {
		return count;
	}
}
