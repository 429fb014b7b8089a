/*
 * Adapts question activity items for a RecyclerView, with a thin spacer header and a "more"
 * footer. The first five data rows get a background colour from colorList, and every later row is
 * transparent. Positions are shifted by one to skip the header before data lookup and the
 * BaseRecyclerAdapter bind.
 */
package com.garrofen.mocha.module.selected.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.selected.adapter.viewholder.MoreViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.QuestionViewHolder;

import java.util.List;

public class QuestionRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, ActiveModel> {

    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_FOOTER = 2;

    /**
     * Five colours, indexed by data position 0 to 4.
     */
    public static final String[] colorList = {"#e8f1ff", "#f1ffde", "#fff6e4", "#ffe8fc", "#e8fff1"};

    public QuestionRecyclerAdapter(List<ActiveModel> datas) {
        super(datas);
    }

    @Override
    public int getAdapterItemCount() {
        // Two extra slots for the header and footer. Two items give a count of 4.
        return super.getAdapterItemCount() + 2;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) return ITEM_TYPE_HEADER;
        if (position == getAdapterItemCount() - 1) return ITEM_TYPE_FOOTER;
        return super.getNewItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            // The header height is the divider dimension, not a section placeholder size.
            return new NullViewHolder(parent, parent.getResources().getDimensionPixelSize(R.dimen.divider_height));
        }

        if (viewType == ITEM_TYPE_FOOTER) {
            // This footer gets no click listener, because its bind returns at once.
            return new MoreViewHolder(parent, parent.getResources().getDimensionPixelOffset(R.dimen.feed_question_more_divider));
        }

        return new QuestionViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getNewItemViewType(position) == ITEM_TYPE_HEADER) {
            return;
        }

        if (getNewItemViewType(position) == ITEM_TYPE_FOOTER) {
            return;
        }

        position = position - 1;

        //-1 是因为头部占了位置；前几个 Item 使用各自的背景色，其余透明
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        viewHolder.showViewContent(getItem(position));

        // Example: adapter position 3 maps to index 2 and gets "#fff6e4". Index 5 and above fall
        // to the else branch.
        if (position < colorList.length) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor(colorList[position]));
        } else {
            // Needed because recycled views keep their earlier background, so a reused coloured
            // row would otherwise keep its colour.
            viewHolder.itemView.setBackgroundResource(R.color.transparent);
        }

        // Receives the data index, after the content and background are set.
        super.onNewBindViewHolder(holder, position);
    }
}
