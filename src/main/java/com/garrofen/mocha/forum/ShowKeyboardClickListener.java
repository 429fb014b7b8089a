/*
 * Keyboard button, shown while the emoji panel is open: toggles the keyboard and closes both
 * panels.
 */
package com.garrofen.mocha.forum;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class ShowKeyboardClickListener implements View.OnClickListener {
    final ReplyBar replyBar;

    ShowKeyboardClickListener(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void onClick(View view) {
        CommonUtils2.toggleKeyboard(this.replyBar.activity);
        ReplyBar bar = this.replyBar;
        if (bar.emojiconsContainer.getVisibility() != View.GONE) {
            bar.emojiconsContainer.setVisibility(View.GONE);
        }
        if (bar.addActionGrid.getVisibility() != View.GONE) {
            bar.addActionGrid.setVisibility(View.GONE);
        }
        // The emoji button comes back in place of the keyboard button, which undoes the swap made
        // by the emoji button.
        this.replyBar.showKeyboardButton.setVisibility(View.INVISIBLE);
        this.replyBar.addEmojiButton.setVisibility(View.VISIBLE);
    }
}
