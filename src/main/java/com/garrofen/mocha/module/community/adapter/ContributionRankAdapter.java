/*
 * Lists contribution ranking entries, one ContributionRankVH per author, and can append a blank
 * footer row padded by 65 dp after the last entry.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.community.adapter.viewholder.ContributionRankVH;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

public class ContributionRankAdapter
        extends BaseRecyclerAdapter<RecyclerView.ViewHolder, AuthorUser> {
    /**
     * Footer row type; getNewItemViewType returns it only for the last position while the footer
     * is on.
     */
    private static final int ITEM_FOOTER = 5;
    private boolean mHasFooter;

    public ContributionRankAdapter(List<AuthorUser> list, boolean hasFooter) {
        super(list);
        if(hasFooter) {
            // The footer is added only when more than six entries exist, e.g. 7 entries give 8
            // rows with the footer at position 7.
            mHasFooter = list.size() > 6;
        }
        else {
            mHasFooter = false;
        }
    }

    /**
     *  添加一个Item作为空格
     */
    @Override
    public int getAdapterItemCount() {
        return mHasFooter ? super.getAdapterItemCount() + 1 : super.getAdapterItemCount();
    }

    @Override
    public int getNewItemViewType(int position) {
        // The footer is always the last row, one past the final entry.
        if (mHasFooter && position == getAdapterItemCount() - 1) {
            return ITEM_FOOTER;
        }
        return super.getNewItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_FOOTER) {
            int padding = ViewUtil.dpToPx(parent.getContext(), 65.0F);
            return new NullViewHolder(parent, padding);
        }

        return new ContributionRankVH(parent);
    }
    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row is left unbound; every other row shows the entry at its position together
        // with that position.
        if (getItemViewType(position) != ITEM_FOOTER) {
            super.onNewBindViewHolder(holder, position);
            ContributionRankVH contribution = (ContributionRankVH) holder;
            contribution.showViewContent(getList().get(position), position);
        }
    }
}
