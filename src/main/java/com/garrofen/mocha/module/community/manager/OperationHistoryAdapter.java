/*
 * Displays operation history rows. Each row is an OperationHistoryVH built with the
 * mFromHistoryPage flag and filled by passing the item at its position to showViewContent.
 */
package com.garrofen.mocha.module.community.manager;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.manager.OperationHistoryModel;
import com.garrofen.mocha.model.manager.OperationHistoryVH;

import java.util.List;

public class OperationHistoryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, OperationHistoryModel> {
    /**
     * Read only when a holder is created, so changing it affects only holders made afterwards.
     */
    private boolean mFromHistoryPage = true;
    
    public OperationHistoryAdapter(List<OperationHistoryModel> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new OperationHistoryVH(parent, mFromHistoryPage);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, then the row shows the item at this position.
        super.onNewBindViewHolder(holder, position);
        ((OperationHistoryVH) holder).showViewContent(getItem(position));
    }

    public void setFromHistoryPage(boolean fromHistoryPage) {
        mFromHistoryPage = fromHistoryPage;
    }
}
