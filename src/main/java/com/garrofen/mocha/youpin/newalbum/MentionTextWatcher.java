/*
 * Opens the mention picker when an @ is typed in mode 0 and the session is level-1 privileged.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.text.Editable;
import android.text.TextWatcher;

final class MentionTextWatcher implements TextWatcher {
	private int selectionBefore;
	final ReplyInputPanel owner;

	MentionTextWatcher(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}

	public final void afterTextChanged(Editable s) {
		// selectionBefore holds the change start from beforeTextChanged, so a caret past it means
		// text was added rather than deleted. The character just before the caret must then be @,
		// which also holds for pasted text that ends in @.
		if (owner.mode == 0) {
			int currentPos = owner.editText.getSelectionStart();
			if (currentPos > selectionBefore && currentPos > 0
					&& s.length() > 0
					&& "@".equals(s.toString().substring(currentPos - 1, currentPos))) {
				if (owner.session.isLevel1Privileged()) {
					owner.openAtMention();
				}
			}
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		selectionBefore = start;
	}

	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
