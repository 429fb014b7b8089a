/*
 * Shows a horizontal row of free-try products inside a feed item. The constructor builds the
 * layout manager, a transparent spacing decoration and a FreeTryRecyclerAdapter once, and sets the
 * adapter's click listener. Each bind puts the model's freeTryList into the adapter. A tap logs a
 * TCAgent event and opens TryDetailActivity with the product's id.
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
import com.garrofen.mocha.model.freetry.FreeTryProductModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.freetry.details.TryDetailActivity;
import com.garrofen.mocha.module.selected.adapter.FreeTryRecyclerAdapter;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

import java.util.ArrayList;

public class FreeTrySectionViewHolder extends BaseSelectedItemVH<VideoListModel> {
    private Context mContext;

    @BindView(R.id.free_try_recycler)
    RecyclerView mRecyclerView;

    private FreeTryRecyclerAdapter mFreeTryAdapter;

    public FreeTrySectionViewHolder(@NonNull ViewGroup itemView) {
        super(itemView, R.layout.selected_item_list_freetry_section);
        mContext = itemView.getContext();
        // false is reverseLayout, so items keep their normal start-to-end order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        // This spacing matches the evaluate section: selected_live_section_divider with a
        // transparent color.
        mRecyclerView.addItemDecoration(new LinearItemDecoration(mContext,
                R.color.transparent,
                R.dimen.selected_live_section_divider));
        mFreeTryAdapter = new FreeTryRecyclerAdapter(new ArrayList<FreeTryProductModel>());
        mRecyclerView.setAdapter(mFreeTryAdapter);

        // This must follow the adapter's creation, because the listener is set on mFreeTryAdapter.
        setListener();
    }
    @Override
    public void showViewContent(VideoListModel o) {
        super.showViewContent(o);
        mFreeTryAdapter.setList(o.freeTryList);
    }

    private void setListener(){
        mFreeTryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TCAgent.onEvent(v.getContext(), "首页免费试用_item");
                // The product is looked up by position when tapped, so it comes from the list of
                // the latest bind.
                FreeTryProductModel freeTryProductModel = mFreeTryAdapter.getItem(position);
                TryDetailActivity.showTryDetailActivity(v.getContext(), freeTryProductModel.id);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
