/*
 * Shows group detail items below a fixed header row of zero height. The item count adds one for
 * that header, position 0 gets the header type and a NullViewHolder, and every other position gets
 * a GroupQuestionVH bound with the list index one lower.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.model.group.GroupDetailModel;
import com.garrofen.mocha.module.community.adapter.viewholder.GroupQuestionVH;

import java.util.List;

public class GroupDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, GroupDetailModel> {
    private static final int ITEM_TYPE_HEADER = 1;


    public GroupDetailAdapter(List<GroupDetailModel> list) {
        super(list);
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0)
            return ITEM_TYPE_HEADER;
        return super.getNewItemViewType(position);
    }

    @Override
    public int getAdapterItemCount() {
        return super.getAdapterItemCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER)
            return new NullViewHolder(parent, 0);
        return new GroupQuestionVH(parent);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row is never bound; for example, adapter position 1 binds list item 0.
        if (position != 0)
            super.onNewBindViewHolder(holder, position - 1);
    }
}
