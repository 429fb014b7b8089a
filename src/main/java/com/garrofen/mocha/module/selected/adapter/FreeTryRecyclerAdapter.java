/*
 * Adapts free-trial products for a RecyclerView, with a spacer row first and a tappable "more" row
 * last. Tapping the footer sends analytics events and opens FreeTryHomeActivity. Product rows go
 * through FreeTryViewHolder with the header offset removed.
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
import com.garrofen.mocha.model.freetry.FreeTryProductModel;
import com.garrofen.mocha.module.freetry.FreeTryHomeActivity;
import com.garrofen.mocha.module.selected.adapter.viewholder.FreeTryViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.MoreViewHolder;

import java.util.List;

public class FreeTryRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, FreeTryProductModel> {

    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    public FreeTryRecyclerAdapter(List<FreeTryProductModel> datas) {
        super(datas);
    }

    @Override
    public int getAdapterItemCount() {
        // Adds two slots, one for the header spacer and one for the footer. Four products give a
        // count of 6.
        return super.getAdapterItemCount() + 2;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) return ITEM_TYPE_HEADER;
        // With a count of 6, position 5 is the footer and positions 1 to 4 get the superclass
        // type.
        if (position == getAdapterItemCount() - 1) return ITEM_TYPE_FOOTER;
        return super.getNewItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new NullViewHolder(parent, parent.getResources().getDimensionPixelSize(R.dimen.selected_live_section_placeholder_size));
        }

        if (viewType == ITEM_TYPE_FOOTER) {
            // The footer height comes from a different dimension than the one the evaluation
            // adapter uses for its footer.
            return new MoreViewHolder(parent, parent.getResources().getDimensionPixelOffset(R.dimen.selected_special_height));
        }

        return new FreeTryViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getNewItemViewType(position) == ITEM_TYPE_HEADER) {
            return;
        }

        if (getNewItemViewType(position) == ITEM_TYPE_FOOTER) {
            // The listener is reassigned on each bind of the footer, so a recycled footer does not
            // keep a stale handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent, then logs a TalkingData event,
                    // then opens the free-trial home screen.
                    VdsAgent.onClick(this, v);
                    TCAgent.onEvent(v.getContext(),"首页免费试用_更多" );
                    FreeTryHomeActivity.start(holder.itemView.getContext());
                }
            });

            return;
        }

        // Drops the header offset so that getItem and the superclass receive the product index.
        position = position - 1;

        FreeTryViewHolder viewHolder = (FreeTryViewHolder) holder;
        viewHolder.showViewContent(getItem(position));

        // The superclass bind runs after the row content is shown.
        super.onNewBindViewHolder(holder, position);
    }
}
