/*
 * Converts between a stored tag string and a tag list. splitTags picks one separator, takes the
 * text after its last occurrence as the final tag, and lets addSegments cut up the part before it.
 * joinTags rebuilds a space-separated string from the list.
 */
package com.garrofen.mocha.danpin.upload;

import java.util.ArrayList;
import java.util.List;

public final class TagTextUtils {

	// 字符串转Tag列表
	public static List<String> splitTags(String savedTags) {
		String tagSeperator = " ";
		// A full-width comma wins over an ASCII comma, which wins over a space, and only the
		// chosen separator splits. savedTags must be non-null, and a string with no separator,
		// even an empty one, becomes a single tag.
		if (savedTags.contains("，")) {
			tagSeperator = "，";
		} else if (savedTags.contains(",")) {
			tagSeperator = ",";
		} else {
			tagSeperator = " ";
		}
		List<String> tags = new ArrayList<>();

		int first = savedTags.indexOf(tagSeperator);
		int last = savedTags.lastIndexOf(tagSeperator);

		// 如果包含分隔符
		if (first != -1) {
			// Tag1.Tag2.Tag3.Tag4
			String left = savedTags.substring(0, last + 1); // Tag1.Tag2.Tag3.
			String right = savedTags.substring(last + 1); // Tag4

			// 先添加左半部分
			addSegments(left, tags, tagSeperator);

			// 添加右半部分
			tags.add(right);
		} else {
			// 不包含分隔符，直接添加作为Tag
			tags.add(savedTags);
		}

		return tags;
	}

	// Tag列表转字符串，用空格分隔
	public static String joinTags(List<String> tags) {
		// An empty list returns null, not an empty string.
		String tagString = null;
		for (int i = 0; i < tags.size(); i++) {
			if (i == 0) {
				tagString = tags.get(i);
			} else {
				tagString += " " + tags.get(i);
			}
		}
		return tagString;
	}

	/**
	 * Each pass takes the text before the first separator and the segment after it, then keeps the
	 * rest from the next separator on. For example, left "ab cd " adds "ab", then "cd", and stops
	 * once no second separator remains.
	 */
	private static void addSegments(String left, List<String> tags, String tagSeperator) {
		while (true) {
			int ii = left.indexOf(tagSeperator);
			int jj = left.substring(ii + 1).indexOf(tagSeperator);

			if (ii > 0) {
				tags.add(left.substring(0, ii).replace(tagSeperator, ""));
			}

			if (jj < 0) { // 最后一个tag
				break;
			} else {
				int i = ii + jj;
				if (i != 0) {
					tags.add(left.substring(ii, i + 1).replace(tagSeperator, ""));
				}

				left = left.substring(i + 1);
			}
		}
	}
}
