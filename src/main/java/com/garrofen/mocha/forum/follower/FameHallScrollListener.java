/*
 * Triggers the next page load in FameHall when scrolling stops at the end of the grid.
 */
package com.garrofen.mocha.forum.follower;

import android.widget.AbsListView;

final class FameHallScrollListener implements AbsListView.OnScrollListener
{
    private int totalCount;
    final FameHall hall;

    FameHallScrollListener(FameHall outer)
    {
        hall = outer;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleCount, int totalItemCount)
    {
        // Kept here because onScrollStateChanged receives no item count.
        totalCount = totalItemCount;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollState != SCROLL_STATE_IDLE) return;
        int lastVisible = hall.gridView.getLastVisiblePosition();
        int footCnt = hall.gridView.getFooterViewsCount();
        // Footers are excluded: with 40 users and FameHall's two footers the total is 42 and
        // validTotal is 40, so stopping with position 40, the first footer, in view loads more.
        int validTotal = totalCount - footCnt;
        if (lastVisible >= validTotal && hall.hasMore) { //全看到底了，加载下一页
            hall.loadData(false);
        }
    }
}
