/*
 * Keeps the cursor of the post body out of the middle of a colored mention: when the selection
 * lands strictly inside a ForegroundColorSpan, it is moved to that span's end.
 */
package com.garrofen.mocha.forum.post;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import com.garrofen.mocha.forum.view.MonitorCursorChangeEditText;

/**
 * 光标变化回调: 查看光标变化之后的位置, 如果在 @ 内, 则调整到 @ 之后的位置.
 */
final class PostCursorChangeListener implements MonitorCursorChangeEditText.SelectionChangeListener {

	final MakePostActivity activity;

	PostCursorChangeListener(MakePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCursorChanged(int newIndex) {
		if (activity.contentInput.length() > 0) {
			Editable range = activity.contentInput.getText();
			ForegroundColorSpan[] sp = range.getSpans(0, range.length(), ForegroundColorSpan.class);
			for (ForegroundColorSpan aSp : sp) {
				int start = range.getSpanStart(aSp);
				int end = range.getSpanEnd(aSp);
				// The bounds are strict, so the cursor may sit at either edge; index 5 inside a
				// span 3..8 jumps to 8.
				if (newIndex > start && newIndex < end) {
					activity.contentInput.setSelection(end);
					break;
				}
			}

		}
	}
}
