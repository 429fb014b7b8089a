/*
 * Adapts a list of FindTag to SecondaryCateViewHolder cells for the tag grid inside each
 * top-category row. viewType is ignored, and each bind shows the tag at that position.
 */
package com.garrofen.mocha.module.category;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.find.FindTag;

import java.util.List;

/**
 * 分类页二级目录Recycler
 **/

public class SecondaryCateRecyclerAdapter extends BaseRecyclerAdapter<SecondaryCateViewHolder, FindTag> {

    public SecondaryCateRecyclerAdapter(List<FindTag> list) {
        super(list);
    }

    @Override
    public SecondaryCateViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondaryCateViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(SecondaryCateViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        holder.showViewContent(getItem(position));
    }
}
