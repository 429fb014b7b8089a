/*
 * Shows a horizontal nested list of outfit items inside one row of the selected feed, and sends a
 * tap on an item to VideoClickRouter. The constructor builds the inner RecyclerView once, with an
 * empty adapter. Each showViewContent call then replaces that adapter's list with the model's
 * wearList, so the same holder can be rebound to other rows. The click listener reads the tapped
 * item from that same adapter, so the position is resolved against the list set by the latest
 * bind.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.VideoClickRouter;
import com.garrofen.mocha.module.selected.adapter.WearRecyclerAdapter;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

import java.util.ArrayList;

/**
 * Section showing outfit ("wear") items in one horizontal row.
 */
public class WearSectionViewHolder extends BaseSelectedItemVH<VideoListModel> {
    /**
     * Taken from the parent ViewGroup. It serves the layout manager and the divider.
     */
    private Context mContext;

    @BindView(R.id.wear_section_recycler)
    RecyclerView mRecyclerView;
    private WearRecyclerAdapter mWearRecyclerAdapter;

    public WearSectionViewHolder(@NonNull ViewGroup itemView) {
        // The lines below use mRecyclerView right away, so the view must already be bound when the
        // super constructor returns.
        super(itemView, R.layout.selected_item_list_wear_section);
        mContext = itemView.getContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        // A transparent divider sized by selected_live_section_divider, so the items are separated
        // by a plain gap.
        mRecyclerView.addItemDecoration(new LinearItemDecoration(mContext,
                R.color.transparent,
                R.dimen.selected_live_section_divider));

        // Starts empty and is filled on bind. Creating it once here keeps the same adapter and
        // click listener across rebinds.
        mWearRecyclerAdapter = new WearRecyclerAdapter(new ArrayList<VideoListModel>());
        mRecyclerView.setAdapter(mWearRecyclerAdapter);

        setListener();
    }

    @Override
    public void showViewContent(VideoListModel o) {
        super.showViewContent(o);
        // Replaces the inner items on every bind. The model's list object is handed over as it is.
        mWearRecyclerAdapter.setList(o.wearList);
    }

    private void setListener() {
        mWearRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Logs a TalkingData analytics event before the navigation.
                TCAgent.onEvent(v.getContext(), "首页穿衣搭配_item");
                // Uses the position the adapter reports, against the list from the latest setList.
                VideoListModel model = mWearRecyclerAdapter.getItem(position);
                VideoClickRouter.routeFromContext(v.getContext(), model, null);
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
