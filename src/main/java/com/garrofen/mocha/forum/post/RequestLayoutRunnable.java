/*
 * Runs later on the posting Handler's thread and asks selectNameView's first child to lay itself
 * out again; with no children it does nothing.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class RequestLayoutRunnable implements Runnable {
    final LayoutChangeListener listener;

    RequestLayoutRunnable(final LayoutChangeListener changeListener) {
        listener = changeListener;
    }

    final public void run() {
        View view = listener.activity.selectNameView.getChildAt(0);
        if (view != null) {
            view.requestLayout();
        }
    }
}
