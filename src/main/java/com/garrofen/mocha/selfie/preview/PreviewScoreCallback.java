/*
 * Rating callback for the preview activity. On success it passes the returned model to
 * updateScoredSelfie and showSelfieInfo, marks currentSelfie scored and disables shareButton. On
 * failure it marks currentSelfie unscored and enables shareButton again.
 */
package com.garrofen.mocha.selfie.preview;

import com.garrofen.mocha.model.selfie.SelfieListModel;

final class PreviewScoreCallback implements com.garrofen.mocha.selfie.SelfieRatePopup.RateCallback
{
    final SelfieImagePreviewActivity activity;

    PreviewScoreCallback(SelfieImagePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScoreFailed()
    {
        activity.currentSelfie.setScore(false);
        activity.shareButton.setEnabled(true);
    }

    @Override
    public final void onScored(SelfieListModel model)
    {
        activity.addScoredSelfie(model);
        activity.showSelfieInfo(model);
        activity.currentSelfie.setScore(true);
        activity.shareButton.setEnabled(false);
    }
}
