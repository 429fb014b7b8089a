/*
 * Removes a mention's text from the Editable when PostTextWatcher's handler runs it.
 */
package com.garrofen.mocha.forum.post;

import android.text.Editable;

final class DeleteSpanRunnable implements Runnable {

    final PostTextWatcher outer;
    final Editable text;
    final int start;
    final int end;

    DeleteSpanRunnable(PostTextWatcher outer, Editable text, int start, int end) {
        this.outer = outer;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        // A span 4..10 deletes indices 4 to 8, and index 9 stays.
        text.delete(start, end - 1);
    }
}
