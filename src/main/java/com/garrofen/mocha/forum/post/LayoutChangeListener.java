/*
 * Caps the AddAtActivity's selectLayout at a quarter of the screen height once the observed view
 * nears that size, scrolls selectLayout when the view grows, and re-lays out selectNameView's
 * first child whenever the cap is switched on or off.
 */
package com.garrofen.mocha.forum.post;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.garrofen.mocha.util.CommonUtils2;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final AddAtActivity activity;

    LayoutChangeListener(final AddAtActivity addAtActivity) {
        activity = addAtActivity;
    }

    final public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                     int oldRight, int oldBottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.selectLayout.getLayoutParams();
        int oldHeight = layoutParams.height;
        int height = CommonUtils2.getScreenHeight(activity) / 4;
        // Example: a 1920 px screen gives a 480 px cap; a 400 px view plus 30 dp (90 px at 3x
        // density) makes 490, so the cap applies.
        if (bottom - top + CommonUtils2.dipToPx(activity, 30.0F) >= height) {
            layoutParams.height = height;
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        if (bottom - top > oldBottom - oldTop) {
            activity.selectLayout.smoothScrollTo(0, activity.selectNameView.getHeight());
        }

        if (oldHeight != layoutParams.height) {
            // if the layout height changes, request layout for the child view.

            new Handler().post(new RequestLayoutRunnable(this));
        }
    }
}
