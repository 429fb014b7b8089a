/*
 * Scroll listener that forwards each first visible item index to the activity's scrollTracker. The
 * visible and total counts are unused, and scroll state changes are ignored.
 */
package com.garrofen.mocha.forum.post;

import android.widget.AbsListView;

final class PostListScrollListener implements AbsListView.OnScrollListener
{
	PostListScrollListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
	{
		activity.backTop.setFirstVisibleItem( firstVisibleItem );
	}

	@Override
	public final void onScrollStateChanged( AbsListView view, int scrollState )
	{
	}

	final PostDetailsActivity activity;
}
