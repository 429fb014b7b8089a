package com.garrofen.mocha.model.letter;

/**
 * 购买美丽信件续费类型
 * 
 *
 */
public class LetterSubscribeType {

	/**
	 * 一个月卡
	 */
	public static final int ONE_MONTH = 1;
	
	/**
	 * 一个季度卡
	 */
	public static final int THREE_MONTH = 3;
	
	/**
	 * 一个年卡
	 */
	public static final int TWELVE_MONTH = 12;
}
