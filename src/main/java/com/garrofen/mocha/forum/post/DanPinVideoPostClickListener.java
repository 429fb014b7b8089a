/*
 * Tap handler for a post's video thumbnail built by createVideoView. It starts the video details
 * screen through DanPinVideoDetails.startVideo with the PostPicDataModel's inside-video id, read
 * at click time.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.forum.PostPicDataModel;

final class DanPinVideoPostClickListener
        implements View.OnClickListener {
    final Context context;
    final PostPicDataModel model;

    DanPinVideoPostClickListener(Context context, PostPicDataModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        DanPinVideoDetails.startVideo(this.context, this.model.getInsideVideoID());
    }
}
