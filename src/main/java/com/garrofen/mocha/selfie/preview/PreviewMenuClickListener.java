/*
 * Toggles the activity's pop menu on click. When popShowing is set it clears the flag, dismisses
 * popWindow if present and drops the reference; otherwise it calls showPopMenu with the activity
 * and titleBarRight.
 */
package com.garrofen.mocha.selfie.preview;

import android.view.View;

final class PreviewMenuClickListener implements View.OnClickListener
{
    final SelfieImagePreviewActivity activity;

    PreviewMenuClickListener(SelfieImagePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Clicks are ignored while selfieList is still null.
        if(activity.selfieList != null)
            if(activity.popShowing)
            {
                activity.popShowing = false;
                if(activity.popWindow != null)
                    activity.popWindow.dismiss();
                activity.popWindow = null;
            } else
            {
                activity.showPopWindow(activity.titleBarRight);
            }
    }
}
