/*
 * Plus button: hides the keyboard, shows the action grid (delayed while the keyboard still looks
 * open), hides the keyboard icon and shows the emoji icon.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrofen.mocha.util.CommonUtils2;

final class OpenAddActionListener implements OnClickListener {
	final ReplyInputPanel owner;
	OpenAddActionListener(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}
	public final void onClick(View v) {
		CommonUtils2.hideKeyboard(owner.activity);
		owner.showAddActionPanel();
		owner.keyboardButton.setVisibility(View.INVISIBLE);
		owner.emojiButton.setVisibility(View.VISIBLE);
	}
}
