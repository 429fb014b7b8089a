/*
 * Add button: hides the keyboard and opens the action grid through showAddActionGrid. It then
 * shows the emoji button and hides the keyboard button, since no emoji panel is open.
 */
package com.garrofen.mocha.forum;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class ShowAddActionClickListener implements View.OnClickListener {
    final ReplyBar replyBar;

    ShowAddActionClickListener(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void onClick(View view) {
        CommonUtils2.hideKeyboard(this.replyBar.activity);
        this.replyBar.showAddActionGrid();
        this.replyBar.showKeyboardButton.setVisibility(View.INVISIBLE);
        this.replyBar.addEmojiButton.setVisibility(View.VISIBLE);
    }
}
