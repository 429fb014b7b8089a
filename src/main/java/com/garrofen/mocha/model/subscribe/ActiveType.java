/*
 * Defines the integer activity codes that ActiveModel matches against dataType in isValid and
 * getDataId.
 */
package com.garrofen.mocha.model.subscribe;

/**
 * 活动类型
 */
public final class ActiveType {
	/**
	 * The code values are not in order, so compare against these constants rather than against
	 * positions or ranges.
	 */
	public static final int ACTION_PUBLISH_VIDEO = 3;
	public static final int ACTION_PUBLISH_POST = 2;
	/**
	 * 发布Po
	 */
	public static final int ACTION_PUBLISH_PO = 14;
	/**
	 * 发布问题
	 */
	public static final int ACTION_PUBLISH_QUESTION = 28;
	/**
	 * 回答问答
	 */
	public static final int ACTION_ANSWER_QUESTION = 29;
	/**
	 * 回答关注的问题
	 */
	public static final int ACTION_ANSWER_FOLLOWED_QUESTION = 30;
	/**
	 * 订阅吧啦
	 */
	public static final int ACTION_SUBSCRIBE_LETTER = 32;
}
