/*
 * Opens the video details screen with a flag asking it to show comments, after logging a
 * details-view event.
 */
package com.garrofen.mocha.youpin;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.selected.VideoMidListModel;

/**
 * 评论点击事件
 */
final class CommentClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final VideoMidListModel video;

    CommentClickListener(VideoListAdapter adapter, VideoMidListModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        TCAgent.onEvent(adapter.context, "视频详情页的展现次数", "优品");

        Intent openDetailsIntent = new Intent(adapter.context, DanPinVideoDetails.class);
        // The video id and a true comment flag travel as intent extras under these keys.
        openDetailsIntent.putExtra("video_id", video.getId());
        openDetailsIntent.putExtra("comment", true);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not an
        // activity.
        openDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(openDetailsIntent);
    }
}
