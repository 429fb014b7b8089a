/*
 * Shows a list of TopicFeedModel items, creating a TopicHolder for every view type and handing
 * each bound item to the holder's showViewContent. The list given to the constructor is kept by
 * BaseRecyclerAdapter, which also serves getItem.
 */
package com.garrofen.mocha.module.selected;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.selected.TopicFeedModel;
import com.garrofen.mocha.module.selected.adapter.viewholder.BaseSelectedItemVH;

import java.util.List;

/**
 * Title: TopicListAdapter.java
 * Description: 话题列表适配器
 */

public class TopicListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, TopicFeedModel> {


    public TopicListAdapter(List<TopicFeedModel> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first; item content is filled in only when the holder is a
        // BaseSelectedItemVH, otherwise the row stays as the base bind left it.
        super.onNewBindViewHolder(holder, position);
        TopicFeedModel item = getItem(position);
        if (holder instanceof BaseSelectedItemVH) {
            ((BaseSelectedItemVH) holder).showViewContent(item);
        }
    }
}
