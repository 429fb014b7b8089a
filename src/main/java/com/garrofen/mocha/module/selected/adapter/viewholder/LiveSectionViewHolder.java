/*
 * Shows a horizontally scrolling single row of live items inside one section row. The constructor
 * sets up a horizontal LinearLayoutManager, a spacer decoration, one initially empty
 * TopLiveRecyclerAdapter and its click listener. showViewContent only replaces the adapter's list
 * with the model's liveList. A click opens the tapped item through NavigationHelper and reports an
 * analytics event.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.adapter.TopLiveRecyclerAdapter;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

import java.util.ArrayList;

/**
 * 精选 Fragment 的 直播
 */
public class LiveSectionViewHolder extends BaseSelectedItemVH<VideoListModel> {

    @BindView(R.id.live_recycler)
    RecyclerView mLiveRecyclerView;
    /**
     * Built once in the constructor and reused; each bind swaps only its list.
     */
    private TopLiveRecyclerAdapter mLiveRecyclerAdapter;
    /**
     * The parent's context; the click handler also checks it to reach a support fragment manager.
     */
    private Context mContext;

    public LiveSectionViewHolder(ViewGroup parent) {
        super(parent, R.layout.selected_item_list_live_section);
        this.mContext = parent.getContext();

        mLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The colour is transparent, so the decoration only adds gaps of
        // selected_live_section_divider between items.
        mLiveRecyclerView.addItemDecoration(new LinearItemDecoration(mContext, R.color.transparent, R.dimen.selected_live_section_divider));
        mLiveRecyclerAdapter = new TopLiveRecyclerAdapter(new ArrayList<LiveItemModel>());
        mLiveRecyclerView.setAdapter(mLiveRecyclerAdapter);

        // Must run after the adapter is created above, since it sets the listener on that adapter.
        setListener();
    }

    @Override
    public void showViewContent(VideoListModel model) {
        super.showViewContent(model);
        mLiveRecyclerAdapter.setList(model.liveList);
    }

    //the listener of live list item
    private void setListener() {
        //item click
        mLiveRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                LiveItemModel liveModel = mLiveRecyclerAdapter.getItem(position);
                // Opening a live item needs a support fragment manager; when the parent context is
                // not a FragmentActivity, the click opens nothing.
                if (mContext instanceof FragmentActivity)
                    NavigationHelper.openLiveByStatus(v.getContext(), liveModel, ((FragmentActivity) mContext).getSupportFragmentManager());

                // Reported after the navigation check, so it fires even when nothing was opened.
                TCAgent.onEvent(v.getContext(), "首页直播_item");
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
