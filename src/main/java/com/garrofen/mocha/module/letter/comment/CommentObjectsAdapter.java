/*
 * Adapts a list of ObjectItemModel items for a RecyclerView, creating a CommentObjectVH for each
 * row and binding it to the item at that position.
 */
package com.garrofen.mocha.module.letter.comment;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.letter.ObjectItemModel;

import java.util.List;

public class CommentObjectsAdapter extends BaseRecyclerAdapter<CommentObjectVH, ObjectItemModel>{

    public CommentObjectsAdapter(List<ObjectItemModel> dataList) {
        super(dataList);
    }


    @Override
    public CommentObjectVH onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentObjectVH(parent);

    }


    @Override
    public void onNewBindViewHolder(CommentObjectVH holder, int position) {
        // The base binding runs before showViewContent, which also replaces the comment button's
        // click listener for the current item.
        super.onNewBindViewHolder(holder, position);
        holder.showViewContent(getItem(position));
    }
}
