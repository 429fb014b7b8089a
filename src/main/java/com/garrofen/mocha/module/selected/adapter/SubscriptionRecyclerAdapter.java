/*
 * Wraps a list of PublisherModel items with a blank spacer row in front and a "more" row at the
 * end, so the row count is the list size plus two. Each row's kind is decided by its position. The
 * first row is the header, the last row is the footer, and each row in between shows the list item
 * at its position minus one. The header is a NullViewHolder with a fixed placeholder height. Data
 * rows use SubscriptionViewHolder. Tapping the footer reports the click to analytics and opens
 * SubscribeMoreActivity.
 */
package com.garrofen.mocha.module.selected.adapter;

import android.support.annotation.NonNull;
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
import com.garrofen.mocha.model.selected.PublisherModel;
import com.garrofen.mocha.module.main.followcontent.SubscribeMoreActivity;
import com.garrofen.mocha.module.selected.adapter.viewholder.SubscriptionViewHolder;

import java.util.List;

/**
 * 首页 推荐达人adapter
 *
 */
public class SubscriptionRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, PublisherModel> {
    /**
     * Data rows take their type from the base adapter, so that type must differ from 1 and 2.
     * Otherwise creation would build a header or footer holder for a data row.
     */
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    public SubscriptionRecyclerAdapter(List<PublisherModel> items) {
        super(items);
    }

    @Override
    public int getAdapterItemCount() {
        // Example: three publishers give five rows, with the header at 0, data at 1 to 3 and the
        // footer at 4. An empty list still gives two rows, the header and the footer.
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
        if (viewType == ITEM_TYPE_HEADER) {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            int height = parent.getResources().getDimensionPixelSize(R.dimen.selected_live_section_placeholder_size);
            holder = new NullViewHolder(parent, height);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            holder = new MoreViewHolder(parent);
        } else {
            holder = new SubscriptionViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no data to bind.
        if (getNewItemViewType(position) == ITEM_TYPE_HEADER) {
            return;
        }
        if (getNewItemViewType(position) == ITEM_TYPE_FOOTER) {
            // Each footer bind sets a new listener, replacing the previous one. A tap first
            // reports the click to the analytics agents and then opens the screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    TCAgent.onEvent(v.getContext(), "首页推荐达人_更多");
                    SubscribeMoreActivity.show(v.getContext());
                }
            });
            return;
        }
        // Skips past the header to get the list index; for example, position 1 reads item 0. The
        // base bind then also receives this shifted index.
        position -= 1;
        ((SubscriptionViewHolder) holder).showViewContent(getItem(position));

        super.onNewBindViewHolder(holder, position);
    }

    /**
     * Footer holder built from the subscription "more" layout; it binds no data.
     */
    static class MoreViewHolder extends DataRecyclerViewHolder {
        public MoreViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.selected_footer_subscription_section_more);
        }
    }
}
