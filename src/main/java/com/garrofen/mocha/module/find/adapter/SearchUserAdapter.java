/*
 * Lists AuthorUser search results in a RecyclerView, delegating to SearchUserVH: each holder is
 * built from the parent and, after the base binding, gets the user at its position to display.
 */
package com.garrofen.mocha.module.find.adapter;

import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.find.adapter.viewholder.SearchUserVH;

import java.util.List;

public class SearchUserAdapter extends BaseRecyclerAdapter<SearchUserVH, AuthorUser> {
    public SearchUserAdapter(List<AuthorUser> data) {
        super(data);
    }

    @Override
    public SearchUserVH onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchUserVH(parent);
    }

    @Override
    public void onNewBindViewHolder(SearchUserVH holder, int position) {
        super.onNewBindViewHolder(holder, position);
        holder.showViewContent(getItem(position));
    }
}
