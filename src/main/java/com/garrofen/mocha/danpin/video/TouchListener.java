/*
 * Dismisses the reply controller on any touch of the attached view.
 */
package com.garrofen.mocha.danpin.video;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener
    implements android.view.View.OnTouchListener
{

    final DanPinVideoDetails details;

    TouchListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        details.replyController.resetReplyState();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
