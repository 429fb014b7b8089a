/*
 * Reports keyboard state to the ReplyBar on every global layout pass. When the watched view is
 * more than 100 px shorter than the window root, the keyboard counts as shown; for example, a 1920
 * px root and a 1100 px view differ by 820, which counts as shown.
 */
package com.garrofen.mocha.forum;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReplyBar replyBar;
    final View rootView;

    KeyboardLayoutListener(ReplyBar replyBar, View rootView) {
        this.replyBar = replyBar;
        this.rootView = rootView;
    }

    @Override
	public final void onGlobalLayout() {
        if (this.rootView.getRootView().getHeight() - this.rootView.getHeight() > 100) {
            this.replyBar.onKeyboardShown();
        } else {
            this.replyBar.onKeyboardHidden();
        }
    }
}
