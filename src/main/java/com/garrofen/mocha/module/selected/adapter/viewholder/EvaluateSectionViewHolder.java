/*
 * Shows a horizontally scrolling row of evaluation videos inside a feed item. The constructor sets
 * up a horizontal LinearLayoutManager, a transparent spacing decoration and one
 * EvaluateRecyclerAdapter, and registers the click listener once. Each bind only replaces the
 * adapter's list with the model's baidashangList. A tap logs a TCAgent event and passes the tapped
 * model to VideoClickRouter.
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
import com.garrofen.mocha.module.selected.adapter.EvaluateRecyclerAdapter;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

import java.util.ArrayList;

public class EvaluateSectionViewHolder extends BaseSelectedItemVH<VideoListModel> {
    private Context mContext;

    @BindView(R.id.evaluate_recycler)
    RecyclerView mRecyclerView;
    private EvaluateRecyclerAdapter mEvaluateRecyclerAdapter;

    public EvaluateSectionViewHolder(@NonNull ViewGroup itemView) {
        super(itemView, R.layout.selected_item_list_evaluate_section);
        mContext = itemView.getContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        // Using a transparent color with the selected_live_section_divider size gives spacing
        // between cards rather than a visible line.
        mRecyclerView.addItemDecoration(new LinearItemDecoration(mContext,
                R.color.transparent,
                R.dimen.selected_live_section_divider));

        mEvaluateRecyclerAdapter = new EvaluateRecyclerAdapter(new ArrayList<VideoListModel>());
        mRecyclerView.setAdapter(mEvaluateRecyclerAdapter);

        // This call must come after the adapter is created, because the listener is attached to
        // that adapter. It runs once, not on every bind.
        setListener();
    }

    @Override
    public void showViewContent(VideoListModel o) {
        super.showViewContent(o);
        mEvaluateRecyclerAdapter.setList(o.baidashangList);
    }
    private void setListener(){
        mEvaluateRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TCAgent.onEvent(v.getContext(), "首页妆品评测_item");
                // The item is read at tap time, so it comes from whatever list the latest bind
                // supplied.
                VideoListModel model = mEvaluateRecyclerAdapter.getItem(position);
                VideoClickRouter.routeFromContext(v.getContext(), model, null);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }
}
