/*
 * Turns a share tap on a feed item into one ShareManager call chosen by the item's sourceType,
 * passing only the item's id. A new ShareManager is built on each tap from the activity given at
 * construction, so this listener keeps no share state between taps.
 */
package com.garrofen.mocha.module.selected;

import android.support.v4.app.FragmentActivity;

import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.share.ShareManager;

/**
 * Title: ShareClickListener.java
 * Description: 点击分享
 */
public class ShareClickListener implements SelectedRecyclerAdapter.OnItemShareClickListener {

    private FragmentActivity activity;

    public ShareClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemShareClick(int position, VideoListModel videoListModel) {
        ShareManager manager = new ShareManager(activity);
        switch (videoListModel.sourceType) {
            case 4://分享帖子
                manager.sharePost(videoListModel.id);
                break;
            case 6://分享专题
                manager.shareVideoSubject(videoListModel.id);
                break;
            case 15://分享大奖
                manager.shareBaiDaShang(videoListModel.id);
                break;
            // Any sourceType not listed above, including unknown values, falls back to sharing as
            // a video.
            default:
                manager.shareVideo(videoListModel.id);
                break;
        }
    }
}
