/*
 * Keyboard icon: calls CommonUtils2.toggleKeyboard to go back to typing, sets both panels GONE so
 * they free their space, and swaps the keyboard icon back for the emoji icon, the reverse of
 * CloseAddActionListener.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrofen.mocha.util.CommonUtils2;

final class ShowKeyboardClickListener implements OnClickListener {
	final ReplyInputPanel owner;
	ShowKeyboardClickListener(ReplyInputPanel inputPanel) {
		this.owner = inputPanel;
	}
	public final void onClick(View v) {
		CommonUtils2.toggleKeyboard(owner.activity);
		
		if (owner.emojiconsContainer.getVisibility() != View.GONE) {
			owner.emojiconsContainer.setVisibility(View.GONE);
		}
		if (owner.addActionGrid.getVisibility() != View.GONE) {
			owner.addActionGrid.setVisibility(View.GONE);
		}
		owner.keyboardButton.setVisibility(View.INVISIBLE);
		owner.emojiButton.setVisibility(View.VISIBLE);
	}
}
