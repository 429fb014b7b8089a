/*
 * Writes marker-tagged text into a TextView and hides the view when there is no text. highlight
 * starts from an empty builder, while appendHighlighted continues one that may already hold a
 * prefix such as the post icons.
 */
package com.garrofen.mocha.forum.search;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.TypefaceUtil;

public final class KeywordHighlighter {

	public static void highlight(TextView textView, String keyword,
			String template) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		if (textView != null) {
			appendHighlighted(textView, keyword, template, ssb);
		}
	}

	// Text enclosed between pairs of the marker tag is shown in the highlight color.
	static void appendHighlighted(TextView textView, String keyword,
			String template, SpannableStringBuilder ssb) {
		// Null or empty text hides the view; any other text makes it visible again, which matters
		// for recycled rows.
		if (keyword == null || keyword.equals("")) {
			if (textView.getVisibility() == View.VISIBLE) {
				textView.setVisibility(View.GONE);
			}
		} else {
			if (textView.getVisibility() == View.GONE) {
				textView.setVisibility(View.VISIBLE);
			}
			int start = keyword.indexOf(template);
			int end = keyword.lastIndexOf(template);
			// With no marker, or only one, the text is shown unchanged, marker included.
			if (start == -1 || start == end) {
				ssb.append(keyword);
			} else {
				ssb.append(keyword.substring(0, start));
				// The fixed 3 assumes a three-character marker such as "<h>"; the slice runs from
				// the first marker through the end of the last.
				String rest = keyword.substring(start, end + 3);
				Context context = textView.getContext();
				// Markers pair in order as opening and closing. Example with "x<h>ab<h>y": the
				// prefix is "x", rest "<h>ab<h>" yields a colored "ab", rest becomes empty, and
				// the next pass finds no marker and appends "y".
				while (true) {
					int tagStart = rest.indexOf(template);
					// Searched from one past tagStart, so the index is one short; the +4 below
					// covers that offset plus the marker length.
					int tagEnd = rest.substring(tagStart + 1).indexOf(template);
					if (tagStart > 0) {
						ssb.append(rest.substring(0, tagStart));
					}
					if (tagEnd < 0) {
						ssb.append(keyword.substring(end + 3));
						break;
					}
					tagEnd += tagStart;
					if (tagEnd != 0) {
						String s = rest.substring(tagStart, tagEnd + 4)
								.replaceAll(template, "");
						int offset = ssb.length();
						int newOffset = s.length() + offset;
						ssb.append(s);
						ssb.setSpan(
								new ForegroundColorSpan(context.getResources()
										.getColor(R.color.text_change_color)),
								offset, newOffset, 33);
					}
					rest = rest.substring(tagEnd + 4);
				}
			}
			textView.setText(ssb);
			TypefaceUtil.applyLineSpacing(textView);
		}
	}
}
