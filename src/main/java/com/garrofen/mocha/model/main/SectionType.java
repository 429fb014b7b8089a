/*
 * Int constants for section kinds, numbered 0 through 4, held as static finals with no instances
 * or behavior.
 */
package com.garrofen.mocha.model.main;

public class SectionType {
	/**
	 * 默认
	 */
	public static final int TYPE_DEFAULT = 0;
	/**
	 * 魔法课堂
	 */
	public static final int TYPE_LEARN = 1;
	/**
	 * 签到
	 */
	public static final int TYPE_SIGN = 2;
	/**
	 * 免费试
	 */
	public static final int TYPE_FREE_TRY = 3;
	/**
	 * 兑换奖品
	 */
	public static final int TYPE_AWARDS = 4;
}
