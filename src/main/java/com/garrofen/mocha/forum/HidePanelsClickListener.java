/*
 * Closes the emoji and action panels when the edit box is tapped.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class HidePanelsClickListener implements View.OnClickListener {
    final ReplyBar replyBar;

    HidePanelsClickListener(ReplyBar replyBar) {
        this.replyBar = replyBar;
    }

    @Override
	public final void onClick(View view) {
        this.replyBar.hidePanels();
    }
}
