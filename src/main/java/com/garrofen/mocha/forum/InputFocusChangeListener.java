/*
 * Closes the emoji and action panels whenever the edit box gains focus; losing focus does nothing.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class InputFocusChangeListener implements View.OnFocusChangeListener {
    final ReplyBar replyBar;

    InputFocusChangeListener(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.replyBar.hidePanels();
        }
    }
}
