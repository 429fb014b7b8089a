/*
 * Emoji button: reports onPanelOpened first, since the panel takes the keyboard's space. It then
 * hides the keyboard and shows the emoji panel, delayed 250 ms while the keyboard still looks
 * open, and shows the keyboard icon so the user can switch back.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrofen.mocha.util.CommonUtils2;

final class CloseAddActionListener implements OnClickListener {
	final ReplyInputPanel owner;
	CloseAddActionListener(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}
	public final void onClick(View v) {
		if (owner.replyCallback != null) {
			owner.replyCallback.onPanelOpened();
		}
		CommonUtils2.hideKeyboard(owner.activity);
		owner.emojiButton.setVisibility(View.INVISIBLE);
		if (owner.isSoftInputVisible3()) {
			owner.handler.postDelayed(new ShowEmojiconsRunnable(owner), 250);
		} else {
			owner.emojiconsContainer.setVisibility(View.VISIBLE);
		}

		owner.keyboardButton.setVisibility(View.VISIBLE);
		owner.emojiButton.setVisibility(View.INVISIBLE);
	}
}
