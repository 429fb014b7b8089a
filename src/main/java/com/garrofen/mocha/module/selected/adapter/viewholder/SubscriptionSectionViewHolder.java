/*
 * Shows a horizontal strip of recommended publishers in a selected-feed row. The constructor
 * builds the layout, the divider and one SubscriptionRecyclerAdapter up front. Each bind with a
 * non-null model logs an exposure event and hands publisherList to that adapter.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.adapter.SubscriptionRecyclerAdapter;
import com.garrofen.mocha.utils.event.TalkingDataReporter;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

import java.util.ArrayList;

/**
 * 推荐关注
 */
public class SubscriptionSectionViewHolder extends BaseSelectedItemVH<VideoListModel> {

    @BindView(R.id.subscription_recycler)
    RecyclerView mRecyclerView;

    private Context mContext;
    private SubscriptionRecyclerAdapter mRecyclerAdapter;

    public SubscriptionSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.selected_item_list_subscription_section);
        mContext = parent.getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        LinearItemDecoration itemDecoration = new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_live_section_divider);
        mRecyclerView.addItemDecoration(itemDecoration);

        // The adapter starts empty and is reused; setList replaces its items on each bind.
        mRecyclerAdapter = new SubscriptionRecyclerAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void showViewContent(VideoListModel data) {
        // A null model skips both the event and the list update, so the strip keeps its previous
        // items.
        if (data != null) {
            TalkingDataReporter.trackEvent(getContext(), getLogPageName(), "推荐达人曝光（次数）");
            mRecyclerAdapter.setList(data.publisherList);
        }
    }
}
