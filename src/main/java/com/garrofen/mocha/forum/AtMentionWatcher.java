/*
 * Opens the mention picker when @ is typed while replying to the post itself. beforeTextChanged
 * records where the change starts, and afterTextChanged compares the cursor with it, so only a
 * forward insertion ending in @ counts.
 */
package com.garrofen.mocha.forum;

import android.text.Editable;
import android.text.TextWatcher;

final class AtMentionWatcher implements TextWatcher {
    final ReplyBar replyBar;
    private int lastCursorPosition;

    AtMentionWatcher(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void afterTextChanged(Editable editable) {
        if (this.replyBar.mode == 0) {
            int cursorPosition = this.replyBar.editText.getSelectionStart();
            // Example: typing @ at index 5 gives start 5 and cursor 6, and the character at 5 is
            // @, so the picker opens for a level 1 privileged account. Deleting the character
            // after that @ leaves the cursor at 6 with start 6, so nothing opens.
            if (cursorPosition > this.lastCursorPosition && cursorPosition > 0 && editable.length() > 0 && "@".equals(editable.toString().substring(cursorPosition - 1, cursorPosition))
                    && this.replyBar.account.isLevel1Privileged()) {
                this.replyBar.openAtMention();
            }
        }
    }

    @Override
	public final void beforeTextChanged(CharSequence sequence, int cursorPosition, int count, int after) {
        this.lastCursorPosition = cursorPosition;
    }

    @Override
	public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
