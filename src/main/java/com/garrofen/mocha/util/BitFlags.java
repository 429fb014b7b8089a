/*
 * For example, index 3 tests mask 1 << 2, value 4, against flags.
 */
package com.garrofen.mocha.util;

/**
 * 位标志工具类
 */
public final class BitFlags {
	
	/**
	 * 判断flags中第index位（从1开始计数）是否为1
	 */
	public static boolean isBitSet(int index, int flags){
		return ((1 << (index - 1)) & flags) != 0;
	}
}
