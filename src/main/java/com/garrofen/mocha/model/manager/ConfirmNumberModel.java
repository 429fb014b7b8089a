/*
 * Serializable holder of five int counts, for questions, answers, posts, videos and replies, with
 * no logic of its own.
 */
package com.garrofen.mocha.model.manager;

import java.io.Serializable;

public class ConfirmNumberModel implements Serializable {

	private static final long serialVersionUID = 5925634321804231352L;
	public int questionCount;
	public int answerCount;
	public int postCount;
	public int videoCount;
	public int replyCount;

}
