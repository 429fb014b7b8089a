/*
 * Feeds a list of CommentElementModel entries to a RecyclerView, creating a GradeVH for each row
 * and filling it with the entry at that position.
 */
package com.garrofen.mocha.module.letter.comment;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.letter.CommentElementModel;

import java.util.List;

public class CommentDetailsAdapter extends BaseRecyclerAdapter<GradeVH, CommentElementModel>{

    public CommentDetailsAdapter(List<CommentElementModel> dataList) {
        super(dataList);
    }


    @Override
    public GradeVH onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new GradeVH(parent);
    }


    @Override
    public void onNewBindViewHolder(GradeVH holder, int position) {
        // The base class binding runs first, then the row shows its element; GradeVH writes rating
        // changes back into that same model object.
        super.onNewBindViewHolder(holder, position);
        holder.showViewContent(getItem(position));
    }
}
