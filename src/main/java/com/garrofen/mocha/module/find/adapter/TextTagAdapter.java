/*
 * Shows FindTag items as text-only tags in a RecyclerView. Each row is inflated from its layout
 * and bound to its name view once, when the holder is built, and every bind writes the item's
 * name.
 */
package com.garrofen.mocha.module.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.find.FindTag;

import java.util.List;

public class TextTagAdapter extends BaseRecyclerAdapter<TextTagAdapter.ViewHolder, FindTag> {

    public TextTagAdapter(List<FindTag> data) {
        super(data);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        holder.mName.setText(getItem(position).name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView mName;

        public ViewHolder(Context context) {
            // Inflated with a null parent, so the root view carries no layout params from the list
            // when it is created.
            super(View.inflate(context, R.layout.find_item_txt_tag, null));
            ButterKnife.bind(this, itemView);
        }
    }
}
