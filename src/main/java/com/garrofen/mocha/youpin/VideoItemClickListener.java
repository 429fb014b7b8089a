/*
 * Opens the item tapped in a SelectedFragment video list. It first records the event, then routes
 * on the model's source type to a video, an album, a post or the ad handler.
 */
package com.garrofen.mocha.youpin;

import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.youpin.newalbum.NewAlbum;
import com.garrofen.mocha.youpin.newalbum.OldAlbumActivity;

/**
 * 视频列表点击事件
 */
final class VideoItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectedFragment fragment;

    VideoItemClickListener(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the list view count header rows, so the header count is subtracted to get
        // the data index; with 2 headers, position 2 is item 0.
        int index = position - fragment.mVideoListView.getHeaderViewsCount();
        // Taps on headers give a negative index and rows past the data give an index beyond the
        // list; both are ignored.
        if (index < fragment.mVideoList.size() && index >= 0) {
            VideoListModel model = fragment.mVideoList.get(index);
            // Recorded for every valid item before routing, including source types that match no
            // branch.
            fragment.recordListEvent(index, model);

            // Types 1 and 2 both open the video details screen and differ only in the event they
            // log. Type 5 goes to the fragment's ad handler without logging an event here, and any
            // other type only gets the recorded list event.
            if (model.getSourceType() == 1) { // 优品
                TCAgent.onEvent(fragment.mContext, "头条大图优品点击次数");
                DanPinVideoDetails.startVideo(fragment.mContext, model.getId());
            } else if (model.getSourceType() == 2) { // 教程
                TCAgent.onEvent(fragment.mContext, "头条大图教程点击次数");
                DanPinVideoDetails.startVideo(fragment.mContext, model.getId());
            } else if (model.getSourceType() == 3) { // 旧专辑
                TCAgent.onEvent(fragment.mContext, "头条大图旧专辑点击次数");
                OldAlbumActivity.start10(fragment.mContext, model.getId());
            } else if (model.getSourceType() == 4) { // 帖子
                TCAgent.onEvent(fragment.mContext, "头条大图帖子点击次数");
                PostDetailsActivity.startPostById(fragment.mContext, model.getId());
            } else if (model.getSourceType() == 5) { // 广告
                fragment.AdClick(model.getAdInfo());
            } else if (model.getSourceType() == 6) { // 新专辑
                TCAgent.onEvent(fragment.mContext, "头条大图新专辑点击次数");
                NewAlbum.startAlbum(fragment.mContext, model.getId());
            }
        }
    }
}
