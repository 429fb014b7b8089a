/*
 * Lists SearchContentModel results in a RecyclerView. Row creation and display are delegated to
 * SearchContentVH: the adapter only builds a holder per row and, after the base binding, passes it
 * the item at that position to show.
 */
package com.garrofen.mocha.module.find.adapter;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.find.SearchContentModel;
import com.garrofen.mocha.module.find.adapter.viewholder.SearchContentVH;

import java.util.List;

public class SearchContentAdapter extends BaseRecyclerAdapter<SearchContentVH, SearchContentModel> {
    public SearchContentAdapter(List<SearchContentModel> data) {
        super(data);
    }

    @Override
    public SearchContentVH onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchContentVH(parent);
    }

    @Override
    public void onNewBindViewHolder(SearchContentVH holder, int position) {
        super.onNewBindViewHolder(holder, position);
        holder.showViewContent(getItem(position));
    }
}
