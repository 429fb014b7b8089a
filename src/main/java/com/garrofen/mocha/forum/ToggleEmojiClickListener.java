/*
 * Emoji button: hides the keyboard and opens the emoji panel, posting it 250 ms later through
 * ShowEmojiPanelRunnable if the keyboard still measures as shown. The keyboard button then
 * replaces the emoji button.
 */
package com.garrofen.mocha.forum;

import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class ToggleEmojiClickListener implements View.OnClickListener {
    final ReplyBar replyBar;

    ToggleEmojiClickListener(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void onClick(View view) {
        // The listener gets onKeyboardShown here, the same call it gets when the keyboard rises,
        // before the panel opens.
        if (this.replyBar.listener != null) {
            this.replyBar.listener.onKeyboardShown();
        }
        CommonUtils2.hideKeyboard(this.replyBar.activity);
        this.replyBar.addEmojiButton.setVisibility(View.INVISIBLE);
        if (this.replyBar.isSoftInputVisible2()) {
            this.replyBar.handler.postDelayed(new ShowEmojiPanelRunnable(this.replyBar), 250);
        } else {
            this.replyBar.emojiconsContainer.setVisibility(View.VISIBLE);
        }
        this.replyBar.showKeyboardButton.setVisibility(View.VISIBLE);
        this.replyBar.addEmojiButton.setVisibility(View.INVISIBLE);
    }
}
