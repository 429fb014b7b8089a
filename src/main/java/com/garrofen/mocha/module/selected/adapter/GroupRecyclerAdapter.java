/*
 * Adapts group entries for a RecyclerView, placing the data rows between empty spacer rows at the
 * top and bottom. Adapter positions are shifted down by one before the BaseRecyclerAdapter bind
 * hook and getItem are used.
 */
package com.garrofen.mocha.module.selected.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.model.selected.GroupEntryModel;
import com.garrofen.mocha.module.selected.adapter.viewholder.GroupViewHolder;

import java.util.List;

public class GroupRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, GroupEntryModel> {

    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_FOOTER = 2;

    public GroupRecyclerAdapter(List<GroupEntryModel> datas) {
        super(datas);
    }

    @Override
    public int getAdapterItemCount() {
        // Reserves one header and one footer slot. Five entries give a count of 7, with the footer
        // at position 6.
        return super.getAdapterItemCount() + 2;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) return ITEM_TYPE_HEADER;
        // Any position that is neither first nor last falls back to the superclass type, which
        // decides the data rows.
        if (position == getAdapterItemCount()-1) return ITEM_TYPE_FOOTER;
        return super.getNewItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER || viewType == ITEM_TYPE_FOOTER) {
            // The header and footer use the same spacer height resource as the course adapter.
            return new NullViewHolder(parent, parent.getResources().getDimensionPixelSize(R.dimen.selected_course_section_placeholder_size));
        }

        return new GroupViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Spacers carry no data, so binding stops here.
        if (getNewItemViewType(position) == ITEM_TYPE_HEADER || getNewItemViewType(position) == ITEM_TYPE_FOOTER) {
            return;
        }

        // Removes the header offset, e.g. adapter position 2 maps to entry 1. The superclass then
        // sees the data index rather than the adapter position.
        position = position - 1;

        super.onNewBindViewHolder(holder, position);

        GroupEntryModel itemData = getItem(position);
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        viewHolder.showViewContent(itemData);
    }
}
