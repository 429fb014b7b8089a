/*
 * Lists suggested search keys in a RecyclerView, one String per row. Each row is inflated from its
 * layout, bound once in the holder constructor, and then receives the key text on every bind.
 */
package com.garrofen.mocha.module.find.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Explain: 搜索页面的搜索推荐
 */
public class RecyclerSuggestKeyAdapter extends BaseRecyclerAdapter<RecyclerSuggestKeyAdapter.ViewHolder, String> {


    public RecyclerSuggestKeyAdapter(List<String> data) {
        super(data);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent and attachToRoot false, so the row takes the list's layout params
        // but RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_item_suggest_key, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // The key string is shown exactly as stored in the data list.
        holder.txtKey.setText(getItem(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_suggest_key_txt_key)
        TextView txtKey;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
