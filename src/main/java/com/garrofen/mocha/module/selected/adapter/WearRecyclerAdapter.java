/*
 * Wraps a list of VideoListModel items with a blank spacer row at the start and a "more" row at
 * the end, so the row count is the list size plus two. Row kind depends only on position: the
 * header is first, the footer is last, and each row in between shows the list item at its position
 * minus one in a WearViewHolder. The footer's height comes from a dimension. Tapping the footer
 * reports the click to analytics and opens WearActivity.
 */
package com.garrofen.mocha.module.selected.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.WearActivity;
import com.garrofen.mocha.module.selected.adapter.viewholder.MoreViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.WearViewHolder;

import java.util.List;

/**
 * 穿衣搭配列表
 *
 */
public class WearRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, VideoListModel> {
    /**
     * Negative marker types. The data row types from the base adapter must differ from both, or
     * creation would build a spacer or footer holder for a data row.
     */
    private static final int ITEM_TYPE_HEADER = -20001;
    private static final int ITEM_TYPE_FOOTER = -20002;

    public WearRecyclerAdapter(List<VideoListModel> items) {
        super(items);
    }

    @Override
    public int getAdapterItemCount() {
        // Example: four outfits give six rows, with the header at 0, the outfits at 1 to 4 and the
        // footer at 5.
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
            int height = parent.getResources().getDimensionPixelSize(R.dimen.selected_live_section_placeholder_size);
            holder = new NullViewHolder(parent, height);
        } else if (viewType == ITEM_TYPE_FOOTER) {// 尾部
            // The footer height is the evaluate-section dimension, truncated to whole pixels.
            int height = parent.getResources().getDimensionPixelOffset(R.dimen.selected_evaluate_height);
            holder = new MoreViewHolder(parent, height);
        } else {
            holder = new WearViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spacer header has nothing to bind.
        if (getNewItemViewType(position) == ITEM_TYPE_HEADER) {
            return;
        }
        if (getNewItemViewType(position) == ITEM_TYPE_FOOTER) {
            // A new listener is set on every footer bind. A tap logs the click with both analytics
            // agents, then starts WearActivity from the holder's context.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    TCAgent.onEvent(v.getContext(), "首页穿衣搭配_更多");
                    WearActivity.startActivity(holder.itemView.getContext());
                }
            });
            return;
        }
        // Shifts the adapter position past the header to get the list index; the base bind also
        // receives the shifted value.
        position -= 1;
        ((WearViewHolder) holder).showViewContent(getItem(position));
        super.onNewBindViewHolder(holder, position);
    }
}
