/*
 * Holds what ContentAssembler.assemble produces: the assembled styled text, and the remote-image
 * spans placed in it, in list order.
 */
package com.jph.imageedittext;

import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * 解析后的list对象 
 * 
 */
public class ParsedContent {
	private SpannableStringBuilder text;
	private List<NetPicSpan> netPics;

	public ParsedContent(SpannableStringBuilder text, List<NetPicSpan> netPics) {
		this.text = text;
		this.netPics = netPics;
	}

	public SpannableStringBuilder getText() {
		return text;
	}

	public List<NetPicSpan> getNetPics() {
		return netPics;
	}
}
