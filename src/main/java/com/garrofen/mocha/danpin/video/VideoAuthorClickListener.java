/*
 * Opens the profile of the video's author once the details screen has its video info loaded;
 * before that, a tap does nothing.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * : 视频作者信息的点击事件
 *
 */
final class VideoAuthorClickListener implements View.OnClickListener {
    final DanPinVideoDetails details;

    VideoAuthorClickListener(DanPinVideoDetails details) {
        this.details = details;
    }

    @Override
    public final void onClick(View v) {

        if (details.videoInfo != null)
            NewProfileActivity.start(details.appContext,details.videoInfo.getAuthUser().getUId());
    }
}
