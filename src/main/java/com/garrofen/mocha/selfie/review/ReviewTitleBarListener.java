/*
 * Handles the title bar buttons: the left button closes the activity, and the right button
 * deliberately does nothing on this screen.
 */
package com.garrofen.mocha.selfie.review;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class ReviewTitleBarListener implements TitleBar.TitleBarListener {
    final SelfieReviewActivity activity;

    ReviewTitleBarListener (SelfieReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View v) {
        // nothing to do in selfie review
    }
}
