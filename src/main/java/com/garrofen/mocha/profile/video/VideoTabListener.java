/*
 * Handles the title bar of ProfileVideoActivity. The back button finishes the activity. Each tab
 * shows its cached list or, while that cache is null, fetches it through loadVideos with the
 * loading dialog. Showing a cached list repeats the steps of VideoLoadTask.onSuccess2: toggle the
 * empty tip, enable load-more from 10 items, and set a new adapter and click listener over the
 * list.
 */
package com.garrofen.mocha.profile.video;

import android.view.View;

import com.garrofen.mocha.adapter.VideoListAdapter;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.view.TitleTabBar;

import java.util.List;

final class VideoTabListener implements TitleTabBar.TitleTabBarListener 
{
    final ProfileVideoActivity activity;
    
    VideoTabListener(ProfileVideoActivity activity){
    	this.activity = activity;
    }
    @Override
    public void onLeftClick() 
    {
    	activity.finish();
    }

    @Override
	public final void onLeftTab() 
	{
		// The left tab means published videos (type 1) normally and liked videos (type 2) in like
		// mode, as in onCreate.
		if (!activity.likeMode) 
		{
			// Only a null cache triggers a request; a cached empty list, which load-more can leave
			// behind, is shown as it is.
			if (activity.publishedVideos == null)
				activity.loadVideos(true, 1);
			else {
				List<NewVideoListModel> list = activity.publishedVideos;
				if (list != null && list.size() != 0) {
					activity.emptyTipView.setVisibility(View.GONE);
				} else {
					activity.emptyTipView.setVisibility(View.VISIBLE);
				}

				// A cache of 10 or more items offers load-more, so a list of 25 built up by paging
				// still enables it.
				if (list != null && list.size() >= 10)
					activity.listView.setCanLoadMore(true);
				else
					activity.listView.setCanLoadMore(false);

				// Setting a new adapter, rather than notifying the old one, is what switches the
				// visible tab.
				activity.videoAdapter = new VideoListAdapter(activity.context,
						list);
				activity.listView.setAdapter(activity.videoAdapter);
				activity.listView
						.setOnItemClickListener(new VideoItemClickListener(
								activity, list));

			}
		} else {
			if (activity.likedVideos == null)
				activity.loadVideos(true, 2);
			else {
				List<NewVideoListModel> list = activity.likedVideos;
				if (list != null && list.size() != 0) {
					activity.emptyTipView.setVisibility(View.GONE);
				} else {
					activity.emptyTipView.setVisibility(View.VISIBLE);
				}

				if (list != null && list.size() >= 10)
					activity.listView.setCanLoadMore(true);
				else
					activity.listView.setCanLoadMore(false);

				activity.videoAdapter = new VideoListAdapter(activity.context,
						list);
				activity.listView.setAdapter(activity.videoAdapter);
				activity.listView
						.setOnItemClickListener(new VideoItemClickListener(
								activity, list));

			}
		}
	}

	@Override
	public void onCenterTab() 
	{
		// The center tab always shows liked videos, type 2, whatever likeMode is.
		if(activity.likedVideos == null)
           activity.loadVideos(true, 2);
        else
        {
	        List<NewVideoListModel> list = activity.likedVideos;
	        
	        if(list != null && list.size() != 0)
	        {
	            activity.emptyTipView.setVisibility(View.GONE);
	        } else
	        {
	        	activity.emptyTipView.setVisibility(View.VISIBLE);
	        }
	        
	        if(list != null && list.size() >= 10)
	            activity.listView.setCanLoadMore(true);
	        else
	        	activity.listView.setCanLoadMore(false);
	        
	        activity.videoAdapter = new VideoListAdapter(activity.context, list);
	        activity.listView.setAdapter(activity.videoAdapter);
	        activity.listView.setOnItemClickListener(new VideoItemClickListener(activity, list));
        }
	}

	@Override
	public void onRightTab() 
	{
		// The right tab requests type 4; its result lands in otherVideos, which every type other
		// than 1 and 2 shares.
		if(activity.otherVideos == null)
           activity.loadVideos(true, 4);
        else
        {
	        List<NewVideoListModel> list = activity.otherVideos;
	        
	        if(list != null && list.size() != 0)
	        {
	            activity.emptyTipView.setVisibility(View.GONE);
	        } else
	        {
	        	activity.emptyTipView.setVisibility(View.VISIBLE);
	        }
	        
	        if(list != null && list.size() >= 10)
	            activity.listView.setCanLoadMore(true);
	        else
	        	activity.listView.setCanLoadMore(false);
	        
	        activity.videoAdapter = new VideoListAdapter(activity.context, list);
	        activity.listView.setAdapter(activity.videoAdapter);
	        activity.listView.setOnItemClickListener(new VideoItemClickListener(activity, list));
        }
	}
	@Override
	public void onRightTextClick() 
	{
	
	}
}
