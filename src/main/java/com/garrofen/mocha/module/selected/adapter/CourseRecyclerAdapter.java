/*
 * Adapts course items for a RecyclerView, placing the data rows between two empty placeholder rows
 * of the same height. Positions are offset by one between adapter index and data index, and the
 * count, type and bind hooks build on BaseRecyclerAdapter.
 */
package com.garrofen.mocha.module.selected.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.model.selected.CourseItemModel;
import com.garrofen.mocha.module.selected.adapter.viewholder.CourseViewHolder;

import java.util.List;

public class CourseRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder,CourseItemModel> {

    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_FOOTER = 2;

    public CourseRecyclerAdapter(List<CourseItemModel> datas) {
        super(datas);
    }

    @Override
    public int getAdapterItemCount() {
        // Adds two slots, one header at position 0 and one footer at the end. An empty list gives
        // 2, so positions 0 and 1 are the header and the footer.
        return super.getAdapterItemCount() + 2;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) return ITEM_TYPE_HEADER;
        // With three items the count is 5, so position 4 is the footer. Position 0 is checked
        // first, so it is always the header.
        if (position == getAdapterItemCount()-1) return ITEM_TYPE_FOOTER;
        return super.getNewItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER || viewType == ITEM_TYPE_FOOTER) {
            // Header and footer are the same spacer type, with a height read from a dimension
            // resource.
            return new NullViewHolder(parent, parent.getResources().getDimensionPixelSize(R.dimen.selected_course_section_placeholder_size));
        }

        return new CourseViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getNewItemViewType(position) == ITEM_TYPE_HEADER || getNewItemViewType(position) == ITEM_TYPE_FOOTER) {
            return;
        }

        // Maps adapter position to data index, e.g. position 1 is item 0. The superclass call and
        // getItem both receive the shifted index.
        position = position - 1;

        super.onNewBindViewHolder(holder, position);

        CourseItemModel itemData = getItem(position);
        CourseViewHolder viewHolder = (CourseViewHolder) holder;
        viewHolder.showViewContent(itemData);
    }
}
