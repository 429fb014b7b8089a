/*
 * Adapts a list of TabModel to rows of TopCategoryViewHolder, one row per top category. viewType
 * is ignored, so every row uses the same holder, and binding passes the item at that position to
 * showViewContent.
 */
package com.garrofen.mocha.module.category;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.shopping.TabModel;

import java.util.List;

/**
 * <p>
 * 分类Recycler适配器
 **/
public class CategoryRecyclerAdapter extends BaseRecyclerAdapter<TopCategoryViewHolder, TabModel> {

    public CategoryRecyclerAdapter(List<TabModel> list) {
        super(list);
    }

    @Override
    public TopCategoryViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopCategoryViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(TopCategoryViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        TabModel tabModel = getItem(position);
        holder.showViewContent(tabModel);
    }
}
