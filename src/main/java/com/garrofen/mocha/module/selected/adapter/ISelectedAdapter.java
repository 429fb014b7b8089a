/*
 * Adapters in the selected list implement this to store highlight and full-screen listeners, a
 * video height and a list name. It also exposes a share click listener, which has a getter only.
 */
package com.garrofen.mocha.module.selected.adapter;

public interface ISelectedAdapter {

    void setHighLightListener(OnHighLightListener highLightListener);

    OnHighLightListener getHighLightListener();

    void setVideoFullClickListener(VideoFullClickListener fullClickListener);

    VideoFullClickListener getVideoFullClickListener();

    SelectedRecyclerAdapter.OnItemShareClickListener getOnItemShareClickListener();

    void setVideoHeight(int videoHeight);

    int getVideoHeight();

    void setListName(String listName);

    String getListName();
}
