/*
 * Connects pull-to-refresh and load-more to the activity; a refresh reloads the page without the
 * dialog.
 */
package com.garrofen.mocha.found.jiaren;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ListLoadListener implements OnRefreshListener
{
	private final JiarenActivity activity;

	ListLoadListener(final JiarenActivity jiarenActivity)
	{
		activity = jiarenActivity;
	}

	@Override
	public void onRefresh()
	{
		activity.loadData(false);
	}

	@Override
	public void onLoadMore()
	{
		// Terminated mode uses the local list size as the offset; normal mode uses loadedCount,
		// because deduplication can leave the list shorter than what the server sent.
		if (activity.terminated)
		{
			int pageOffset = activity.model.getProductList().size();

			activity.new MoreProductsTask(activity).execute(pageOffset);
		}
		else
		{
			int pageOffset = activity.loadedCount;

			activity.new MoreProductsDedupTask(activity).execute(pageOffset);
		}
	}
}
