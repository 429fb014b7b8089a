/*
 * Hides the soft keyboard and the activity's panels on any touch of the chat view.
 */
package com.garrofen.mocha.message;

import android.view.MotionEvent;
import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class ChatTouchListener implements View.OnTouchListener {
    final PrivateChatActivity activity;

    ChatTouchListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CommonUtils2.hideKeyboard(activity);
        activity.hidePanels();
        // Returning false leaves the event unconsumed, so the view still scrolls and handles taps.
        return false;
    }
}
