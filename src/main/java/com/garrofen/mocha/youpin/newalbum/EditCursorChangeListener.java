/*
 * Keeps the cursor out of coloured mention spans: when the selection lands strictly inside one, it
 * is moved to that span's end, so a mention is edited as a whole.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import com.garrofen.mocha.forum.view.MonitorCursorChangeEditText;

final class EditCursorChangeListener implements MonitorCursorChangeEditText.SelectionChangeListener {
  final SubjectEditFloorActivity activity;

  EditCursorChangeListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCursorChanged(int selectionStart) {
    if (activity.contentEdit.length() > 0) {
      Editable spannable = activity.contentEdit.getText();
      ForegroundColorSpan[] spans = spannable.getSpans(0, spannable.length(),
              ForegroundColorSpan.class);
      for (ForegroundColorSpan span : spans) {
        int start = spannable.getSpanStart(span);
        int end = spannable.getSpanEnd(span);

        // Strict comparisons allow the cursor at either edge. For a span over 3..9, positions 4 to
        // 8 jump to 9, while 3 and 9 stay where they are.
        if (selectionStart > start && selectionStart < end) {
          activity.contentEdit.setSelection(end);
          break;
        }
      }
    }
  }
}
