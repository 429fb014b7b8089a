/*
 * Opens the video detail page when a row is tapped, passing the adapter's context and the id of
 * the video captured when the row was bound.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.selected.VideoMidListModel;

final class VideoItemClickListener2 implements OnClickListener {

    final VideoListAdapter2 adapter;
    final VideoMidListModel video;

    VideoItemClickListener2(VideoListAdapter2 adapter, VideoMidListModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        DanPinVideoDetails.startVideo(adapter.context, video.getId());
    }
}
