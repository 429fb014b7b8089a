/*
 * Opens the profile of the loaded video's author when the attached view is clicked.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.profile.NewProfileActivity;

final class AuthorClickListener
    implements android.view.View.OnClickListener
{

    final DanPinVideoDetails details;

    AuthorClickListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(View view)
    {
        // Until videoInfo is set on the details screen, the click is ignored.
        if(details.videoInfo != null)
            NewProfileActivity.start(details.appContext, details.videoInfo.getAuthUser().getUId());
    }
}
