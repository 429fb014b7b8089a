/*
 * Watches one category shelf's horizontal list and asks the group adapter's listener for more
 * "used" products of that category when the shelf stops at its end. The three-argument callback
 * records the item total. The one-argument callback, with state 0, compares the last visible
 * position against that total minus the footers.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.model.UserProduct;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.List;

final class UsedProductScrollListener implements AbsHListView.h {

    private int totalCount;
    final ProductGroupAdapter adapter;
    final ProductGroupAdapter.GroupViewHolder holder;
    final List items;

    UsedProductScrollListener(final ProductGroupAdapter adapter,
            final ProductGroupAdapter.GroupViewHolder holder, final List items) {
        this.adapter = adapter;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final void a(final int scrollState) {
        if (scrollState == 0) {
            int lastVisibleItem = holder.shelfList.getLastVisiblePosition();
            // With 12 rows of which 1 is a footer, the threshold is 11, so a last visible position
            // of 11 starts a load. The category comes from the first item, so items must not be
            // empty.
            if (lastVisibleItem >= totalCount - holder.shelfList.getFooterViewsCount()) {
                if (adapter.listener != null && items != null) {
                    UserProduct userProduct = (UserProduct) items.get(0);
                    adapter.listener.loadMoreItems("used", userProduct.getCategoryID(),
                            items, holder.shelfAdapter, holder.shelfList);
                }
            }
        }
    }

    @Override
    public final void a(final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
        totalCount = totalItemCount;
    }
}
