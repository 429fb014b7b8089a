/*
 * Wraps a list of LiveItemModel items with a blank spacer row at the start and a "more" row at the
 * end, so the row count is the list size plus two. Row kinds depend only on position: the header
 * is first, the footer is last, and each row between them shows the list item at its position
 * minus one. Data rows use TopLiveViewHolder and are bound through the DataRecyclerViewHolder
 * type. Tapping the footer reports the click to analytics and opens LiveListActivity.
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
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.module.live.LiveListActivity;
import com.garrofen.mocha.module.selected.adapter.viewholder.MoreViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.TopLiveViewHolder;

import java.util.List;

/**
 * 首页 顶部的live adapter
 *
 */
public class TopLiveRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, LiveItemModel> {
    /**
     * The data row types come from the base adapter and must be neither 1 nor 2, or creation would
     * build a spacer or footer holder for a data row.
     */
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    public TopLiveRecyclerAdapter(List<LiveItemModel> items) {
        super(items);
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
    public int getAdapterItemCount() {
        // Example: two live items give four rows, with the header at 0, items at 1 and 2 and the
        // footer at 3.
        return super.getAdapterItemCount() + 2;// 头尾增加两个
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_HEADER) {
            int height = parent.getResources().getDimensionPixelSize(R.dimen.selected_live_section_placeholder_size);
            holder = new NullViewHolder(parent, height);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            // getDimensionPixelOffset truncates to whole pixels, while the header's
            // getDimensionPixelSize call rounds.
            int height = parent.getResources().getDimensionPixelOffset(R.dimen.selected_special_height);
            holder = new MoreViewHolder(parent, height);
        } else {
            holder = new TopLiveViewHolder(parent);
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
            // A new listener is set on every footer bind. Its start context comes from the item
            // view of the holder captured here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    TCAgent.onEvent(v.getContext(), "首页直播_更多");
                    LiveListActivity.startActivity(holder.itemView.getContext());
                }
            });
            return;
        }

        // Turns the adapter position into a list index; the cast below needs every data holder to
        // be a DataRecyclerViewHolder.
        position -= 1;

        ((DataRecyclerViewHolder) holder).showViewContent(getItem(position));

        super.onNewBindViewHolder(holder, position);
    }
}
