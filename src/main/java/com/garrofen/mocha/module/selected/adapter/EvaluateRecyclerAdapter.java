/*
 * Adapts evaluation video items for a RecyclerView, with a spacer row at the top and a tappable
 * "more" row at the end. A footer click logs analytics events and opens NewAwardsActivity. Data
 * rows go through EvaluateViewHolder after their position is shifted down by one to skip the
 * header.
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
import com.garrofen.mocha.module.awards.NewAwardsActivity;
import com.garrofen.mocha.module.selected.adapter.viewholder.EvaluateViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.MoreViewHolder;

import java.util.List;

public class EvaluateRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder,VideoListModel> {

    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    public EvaluateRecyclerAdapter(List<VideoListModel> datas) {
        super(datas);
    }

    @Override
    public int getAdapterItemCount() {
        // Adds slots for the spacer header and the "more" footer. With no data the list still
        // shows both.
        return super.getAdapterItemCount() + 2;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) return ITEM_TYPE_HEADER;
        if (position == getAdapterItemCount()-1) return ITEM_TYPE_FOOTER;
        return super.getNewItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            // getDimensionPixelSize rounds the dimension and keeps a nonzero value at least 1 px.
            return new NullViewHolder(parent, parent.getResources().getDimensionPixelSize(R.dimen.selected_live_section_placeholder_size));
        }

        if (viewType == ITEM_TYPE_FOOTER) {
            // getDimensionPixelOffset truncates the dimension instead of rounding it.
            return new MoreViewHolder(parent, parent.getResources().getDimensionPixelOffset(R.dimen.selected_evaluate_height));
        }

        return new EvaluateViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getNewItemViewType(position) == ITEM_TYPE_HEADER) {
            return;
        }

        if (getNewItemViewType(position) == ITEM_TYPE_FOOTER) {
            // The listener is set again on every bind and replaces any earlier one. It captures
            // the holder so it can reach the item view's context.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent, then logs a TalkingData event, and
                    // only then opens the awards screen.
                    VdsAgent.onClick(this, v);
                    TCAgent.onEvent(v.getContext(), "首页妆品评测_更多");
                    NewAwardsActivity.start(holder.itemView.getContext());
                }
            });

            return;
        }

        // Converts adapter position to data index, e.g. position 1 is item 0.
        position = position - 1;


        EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
        viewHolder.showViewContent(getItem(position));

        // Called after the content is shown, with the data index rather than the adapter position.
        super.onNewBindViewHolder(holder, position);
    }
}
