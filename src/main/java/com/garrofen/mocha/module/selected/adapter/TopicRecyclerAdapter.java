/*
 * Wraps a list of CommunityNewModel items with a divider-height spacer row at the start and a
 * "more" row at the end, so the row count is the list size plus two. Row kind depends only on
 * position: the first row is the header, the last row is the footer, and the rows between them
 * show the item at their position minus one in a TopicItemViewHolder. The header and footer are
 * created with fixed heights but are never bound, and this class sets no click handler on the
 * footer.
 */
package com.garrofen.mocha.module.selected.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.model.community.CommunityNewModel;
import com.garrofen.mocha.module.selected.adapter.viewholder.MoreViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.TopicItemViewHolder;

import java.util.List;

/**
 * Topic列表
 *
 */
public class TopicRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, CommunityNewModel> {
    /**
     * Public values; data row types from the base adapter must differ from both, or creation would
     * build the wrong holder.
     */
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_FOOTER = 2;

    public TopicRecyclerAdapter(List<CommunityNewModel> mDatas) {
        super(mDatas);
    }

    @Override
    public int getAdapterItemCount() {
        // Example: one topic gives three rows, with the header at 0, the topic at 1 and the footer
        // at 2.
        return super.getAdapterItemCount() + 2;// 头尾增加两个
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) {// 头部
            return ITEM_TYPE_HEADER;
        } else if (position == (getAdapterItemCount() - 1)) {// 尾部
            return ITEM_TYPE_FOOTER;
        } else {
            return super.getNewItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_HEADER) {// 头部
            // The header's height is the divider dimension, rounded to whole pixels.
            int height = parent.getResources().getDimensionPixelSize(R.dimen.divider_height);
            holder = new NullViewHolder(parent, height);
        } else if (viewType == ITEM_TYPE_FOOTER) {// 尾部
            int height = parent.getResources().getDimensionPixelOffset(R.dimen.feed_question_more_divider);
            holder = new MoreViewHolder(parent, height);
        } else {
            holder = new TopicItemViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Neither extra row is bound, so the footer here gets no click listener.
        if (getNewItemViewType(position) == ITEM_TYPE_HEADER || getNewItemViewType(position) == ITEM_TYPE_FOOTER) {
            return;
        }
        // Shifts past the header; for example, position 1 reads item 0, and the base bind also
        // receives that index.
        position -= 1;
        ((TopicItemViewHolder) holder).showViewContent(getItem(position));
        super.onNewBindViewHolder(holder, position);
    }
}
