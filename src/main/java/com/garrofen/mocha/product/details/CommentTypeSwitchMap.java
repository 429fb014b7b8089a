/*
 * Maps each comment filter's ordinal to a branch number, SIMILAR to 1 through BAD to 4.
 */
package com.garrofen.mocha.product.details;

// 点评筛选类型到switch分支序号的映射
final class CommentTypeSwitchMap {
	/**
	 * Sized to the number of filter constants; any slot not set below, including one whose
	 * assignment hits NoSuchFieldError, stays 0.
	 */
	static final int[] map = new int[ProductDetailsActivity.CommentFilter.values().length];

	static {
		try {
			map[ProductDetailsActivity.CommentFilter.SIMILAR.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[ProductDetailsActivity.CommentFilter.LATEST.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[ProductDetailsActivity.CommentFilter.GOOD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[ProductDetailsActivity.CommentFilter.BAD.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
