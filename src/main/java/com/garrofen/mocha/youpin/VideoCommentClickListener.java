/*
 * Opens the video detail activity for the row's video with the comment extra set to true, after
 * logging a TCAgent event for a detail page view.
 */
package com.garrofen.mocha.youpin;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.selected.VideoMidListModel;

final class VideoCommentClickListener implements OnClickListener {
    final VideoListAdapter2 adapter;
    final VideoMidListModel video;

    VideoCommentClickListener(VideoListAdapter2 adapter, VideoMidListModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        TCAgent.onEvent(adapter.context, "视频详情页的展现次数", "优品");
        Intent intent = new Intent(adapter.context, DanPinVideoDetails.class);
        intent.putExtra("video_id", video.getId());
        intent.putExtra("comment", true);
        // NEW_TASK is set because the adapter's context may not be an Activity, and starting an
        // activity from a non-Activity context requires this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
