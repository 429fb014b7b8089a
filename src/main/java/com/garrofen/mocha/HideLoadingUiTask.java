/*
 * The ui-thread half of HideLoadingTask: it hides home's jump-over view when it is showing and
 * fades out the splash image through AnimationHelper.
 */
package com.garrofen.mocha;

import android.view.View;

import com.garrofen.mocha.util.AnimationHelper;

/**
 * Hide the jump over view and fade out the splash image.
 *
 */
final class HideLoadingUiTask implements Runnable {
    final HideLoadingTask task;

    HideLoadingUiTask(HideLoadingTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Only a visible jump-over view is changed, so an already hidden one is left alone. The
        // splash fade runs in every case.
        if (this.task.home.jumpOverView.getVisibility() == View.VISIBLE) {
            this.task.home.jumpOverView.setVisibility(View.GONE);
        }

        AnimationHelper.fadeOut(task.home.splashImage);
    }
}
