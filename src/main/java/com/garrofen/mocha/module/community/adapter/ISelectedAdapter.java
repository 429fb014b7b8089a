/*
 * Contract for feed adapters that expose shared settings to their holders: a list name, a video
 * height, and the full-screen video, share and highlight listeners. The share listener has only a
 * getter here, so setting it is left to the implementing class.
 */
package com.garrofen.mocha.module.community.adapter;

import com.garrofen.mocha.module.selected.adapter.OnHighLightListener;

public interface ISelectedAdapter {
    void setListName(String listName);

    CommunityVideoFullResultHandler.VideoFullClickListener getVideoFullClickListener();

    void setVideoFullClickListener(CommunityVideoFullResultHandler.VideoFullClickListener listener);

    String getListName();

    void setVideoHeight(int videoHeight);

    int getVideoHeight();

    FeedRecyclerAdapter.OnItemShareClickListener getOnItemShareClickListener();

    OnHighLightListener getHighLightListener();

    void setHighLightListener(OnHighLightListener highLightListener);
}
