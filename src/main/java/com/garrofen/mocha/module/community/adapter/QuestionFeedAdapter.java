/*
 * Shows FeedModel items using a single QuestionFeedViewHolder built on the community question list
 * layout, and binds each holder with the dataQuestion field of its model.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.module.selected.adapter.viewholder.QuestionFeedViewHolder;

import java.util.List;

public class QuestionFeedAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, FeedModel> {
    public QuestionFeedAdapter(List<FeedModel> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionFeedViewHolder(parent, R.layout.community_item_list_question);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        FeedModel feedModel = getItem(position);
        // Only the question payload is used here, whatever the model's dataType.
        if (holder instanceof QuestionFeedViewHolder)
            ((QuestionFeedViewHolder) holder).showViewContent(feedModel.dataQuestion);
    }
}
