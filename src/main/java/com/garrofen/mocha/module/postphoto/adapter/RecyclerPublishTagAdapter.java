/*
 * Shows Tag items in a RecyclerView, one inflated row per tag. Each row displays the tag's name in
 * its text view.
 */
package com.garrofen.mocha.module.postphoto.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.Tag;

import java.util.List;

public class RecyclerPublishTagAdapter extends BaseRecyclerAdapter<RecyclerPublishTagAdapter.ViewHolder, Tag> {

    public RecyclerPublishTagAdapter(List<Tag> data) {
        super(data);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but leaves attaching to the RecyclerView.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.postphoto_recycler_item_tag_publish, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // The base binding runs first, then the row shows the name of the tag at the same
        // position.
        holder.mTxtTag.setText(getItem(position).name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.publishpostphoto_itemtag_txt_tag)
        TextView mTxtTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
