/*
 * Pull-to-refresh and load-more callbacks for the post's floor list. A refresh reloads according
 * to the activity's current display mode. Load-more pages in further floors unless author mode is
 * on or reverse order has already reached floor 1.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.forum.view.OnRefreshListener;
import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.util.ToastUtil;

final class PostLoadMoreListener implements OnRefreshListener
{

	PostLoadMoreListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onRefresh()
	{
		// Load-more is switched off for the whole refresh, whichever branch runs below.
		activity.listView.setCanLoadMore( false );
		if( activity.reverseOrderFlag )
		{
			PostDetailsActivity.refreshFloorsByOrder( activity, activity.reverseOrderFlag );
		}
		else if( activity.authorMode )
		{
			activity.reloadFloors( false );
		}
		else
		{
			// In normal order with author mode off, a refresh only hides the loading indicator.
			activity.hideLoading();
		}
	}

	@Override
	public final void onLoadMore()
	{
		if( activity.authorMode )
		{
			if( activity.listView != null )
				activity.listView.stopLoadMore();
			return;
		}
		// In reverse order, a last loaded floor with index 1 means the first floor is already
		// shown; for example, floorIndex 1 gives 1 - 1 == 0 and ends paging with a toast.
		if( activity.floorList != null
		    && activity.floorList.size() > 0
		    && activity.reverseOrder
		    && activity.floorList.get( activity.floorList.size() - 1 ).getFloorIndex() - 1 == 0 )
		{
			if( activity.listView != null )
			{
				ToastUtil.showShortToast( activity.appContext, "没有更多了~" );
				activity.listView.stopLoadMore();
				return;
			}
		}
		PostDetailsActivity.loadMoreFloors( activity, false );
	}

	final PostDetailsActivity activity;

}
