/*
 * Forwards a share tap to the adapter's videoPlayListener as onShareClick with the video's id;
 * when no listener is set the tap does nothing, since this class does no sharing itself.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrofen.mocha.model.selected.VideoMidListModel;

final class VideoShareClickListener implements OnClickListener {
    final VideoListAdapter2 adapter;
    final VideoMidListModel video;

    VideoShareClickListener(VideoListAdapter2 adapter, VideoMidListModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.videoPlayListener != null) {
            adapter.videoPlayListener.onShareClick(video.getId());
        }
    }

}
