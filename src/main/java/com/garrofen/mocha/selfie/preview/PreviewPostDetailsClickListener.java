/*
 * On click, opens the post details screen for the post of the activity's currentSelfie, using that
 * selfie's post ID and the activity's context.
 */
package com.garrofen.mocha.selfie.preview;

import android.view.View;

import com.garrofen.mocha.forum.post.PostDetailsActivity;

final class PreviewPostDetailsClickListener implements View.OnClickListener
{
    final SelfieImagePreviewActivity activity;

    PreviewPostDetailsClickListener(SelfieImagePreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        PostDetailsActivity.startPostById(activity.context, activity.currentSelfie.getPostID());

    }
}
