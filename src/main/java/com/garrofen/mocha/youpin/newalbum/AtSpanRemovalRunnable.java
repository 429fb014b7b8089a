/*
 * Deferred deletion of a mention range, posted by the text watcher; it deletes from start to end
 * minus one.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.text.Editable;

final class AtSpanRemovalRunnable implements Runnable {
  final AtMentionTextWatcher outer;
  final Editable editable;
  final int start;
  final int end;

  AtSpanRemovalRunnable(AtMentionTextWatcher outer, Editable editable, int start, int end) {
    this.outer = outer;
    this.editable = editable;
    this.start = start;
    this.end = end;
  }

  @Override
  public final void run() {
    editable.delete(start, end - 1);
  }
}
