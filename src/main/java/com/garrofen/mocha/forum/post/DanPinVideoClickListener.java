/*
 * Tap handler for a floor's video thumbnail built by createVideoView. It starts the video details
 * screen through DanPinVideoDetails.startVideo with the floor model's inside-video id, read at
 * click time.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.forum.FloorPicDataModel;

final class DanPinVideoClickListener
        implements View.OnClickListener {
    final Context context;
    final FloorPicDataModel model;

    DanPinVideoClickListener(Context context, FloorPicDataModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        DanPinVideoDetails.startVideo(this.context, this.model.getInsideVideoID());
    }
}
