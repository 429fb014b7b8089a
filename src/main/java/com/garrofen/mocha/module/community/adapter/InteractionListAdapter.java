/*
 * Shows a list of Interaction items with a single InteractionViewHolder type, filling each holder
 * from its item and position after the base binding.
 */
package com.garrofen.mocha.module.community.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.community.Interaction;
import com.garrofen.mocha.module.community.adapter.viewholder.InteractionViewHolder;

import java.util.List;

public class InteractionListAdapter extends BaseRecyclerAdapter<InteractionViewHolder, Interaction> {

    public InteractionListAdapter(List<Interaction> list) {
        super(list);
    }

    @Override
    public InteractionViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of the layout's root are not taken from
        // the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.community_item_interaction, null);
        return new InteractionViewHolder(view);
    }

    @Override
    public void onNewBindViewHolder(InteractionViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // The position is passed along with the item so the holder can use both.
        holder.showViewContent(getItem(position),position);
    }
}
