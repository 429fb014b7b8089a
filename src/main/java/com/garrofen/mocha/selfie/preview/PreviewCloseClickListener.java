/*
 * Forwards any click on its view to returnScoreResult on the SelfieImagePreviewActivity it was
 * built with, and keeps no state of its own.
 */
package com.garrofen.mocha.selfie.preview;

import android.view.View;

final class PreviewCloseClickListener implements View.OnClickListener
{
    final SelfieImagePreviewActivity activity;

    PreviewCloseClickListener(SelfieImagePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.returnScoreResult();
    }
}
