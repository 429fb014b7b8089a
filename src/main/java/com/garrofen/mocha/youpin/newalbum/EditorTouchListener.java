/*
 * Lets the touched child view keep the gesture: the list is told not to intercept touches until
 * ACTION_UP arrives.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

final class EditorTouchListener implements View.OnTouchListener {
  final SubjectEditFloorActivity activity;

  EditorTouchListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, android.view.MotionEvent event) {
    activity.listView.requestDisallowInterceptTouchEvent(true);
    switch (event.getAction() & android.view.MotionEvent.ACTION_MASK) {
      case android.view.MotionEvent.ACTION_UP:
        activity.listView.requestDisallowInterceptTouchEvent(false);
        break;
    }
    // Returning false leaves the event to the view's own touch handling.
    return false;
  }
}
