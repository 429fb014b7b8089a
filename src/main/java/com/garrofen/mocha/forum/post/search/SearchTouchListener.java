/*
 * Shows the background frame whenever the search field is touched, so a later tap on the frame can
 * hide the keyboard.
 */
package com.garrofen.mocha.forum.post.search;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
    final ChooseSearchVideo activity;

    SearchTouchListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.searchFrame.setVisibility(View.VISIBLE);
        // Returning false lets the field still handle the touch, so it gains focus and the
        // keyboard opens as usual.
        return false;
    }
}
