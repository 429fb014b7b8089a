package com.garrofen.mocha.model.letter;

/**
 * 美丽信件测评元素类型
 * 
 *
 */
public class EvaluationType {

	/**
	 * 总评
	 */
	public static final int TOTAL = 1;

	/**
	 * 补充详情
	 */
	public static final int DETAILS = 2;

	/**
	 * 补充-普通
	 */
	public static final int GAP_NORMAL = 11;

	/**
	 * 补充-电话
	 */
	public static final int GAP_PHONE = 12;

	/**
	 * 补充-地址
	 */
	public static final int GAP_ADDRESS = 13;

	/**
	 * 单选
	 */
	public static final int SINGLE_CHOICE = 21;

	/**
	 * 多选
	 */
	public static final int MULTI_CHOICE = 22;

	/**
	 * 单选-补充
	 */
	public static final int SINGLE_CHOICE_GAP = 23;

	/**
	 * 多选-补充
	 */
	public static final int MULTI_CHOICE_GAP = 24;

}
