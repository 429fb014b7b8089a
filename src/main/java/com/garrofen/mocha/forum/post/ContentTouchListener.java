/*
 * Stops MakePostActivity's postListView from taking over a touch gesture that starts on the
 * content view, so the content view keeps handling it.
 */
package com.garrofen.mocha.forum.post;

import android.view.MotionEvent;
import android.view.View;

final class ContentTouchListener
        implements View.OnTouchListener {
    final MakePostActivity activity;

    ContentTouchListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Keep the parent from intercepting touches until the finger is lifted
        this.activity.postListView.requestDisallowInterceptTouchEvent(true);
        // Masking with ACTION_MASK removes the pointer-index bits from the action. ACTION_UP
        // hands interception back to the list.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                this.activity.postListView.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Returning false leaves the event to the view's own touch handling.
        return false;
    }
}
