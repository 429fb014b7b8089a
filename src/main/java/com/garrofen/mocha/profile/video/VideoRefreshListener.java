/*
 * Handles pull-to-refresh and load-more for ProfileVideoActivity, picking the tab type from which
 * title-bar tab is selected. Refresh reloads the first page without the dialog. Load-more asks for
 * the next page, using the cached list's size as the offset.
 */
package com.garrofen.mocha.profile.video;

import com.garrofen.mocha.forum.view.OnRefreshListener;
import com.garrofen.mocha.model.video.NewVideoListModel;

import java.util.ArrayList;

final class VideoRefreshListener implements OnRefreshListener
{
	final ProfileVideoActivity activity;

	VideoRefreshListener(ProfileVideoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() 
	{
		// Tab to type: left gives 1, or 2 in like mode; center gives 2; center-other gives 3;
		// anything else gives 4.
		if(activity.titleBar.getLeftTabSelected())
		{
		   if(!activity.likeMode)
	            activity.loadVideos(false, 1);
		   else

            activity.loadVideos(false, 2);
		}else if(activity.titleBar.getCenterTabSelected())
		{
			activity.loadVideos(false, 2);
		}
		else if(activity.titleBar.getCenterOtherTabSelected())
		{
			activity.loadVideos(false, 3);
		}
		else
		{
			activity.loadVideos(false, 4);
		}
	}

	@Override
	public void onLoadMore() 
	{
		 if(activity.titleBar.getLeftTabSelected())
	        {
	           if(!activity.likeMode)
	            {
	            	// A missing cache becomes an empty list, so the offset is 0 and
	            	// RefreshVideoTask has a list to append to. With 10 cached items, the request
	            	// starts at offset 10.
	            	if(activity.publishedVideos== null)
	                    activity.publishedVideos = new ArrayList<NewVideoListModel>();
	            	activity.new RefreshVideoTask(activity.context).execute(activity.publishedVideos.size(), 1);
	            }
	           else
            {
            	if(activity.likedVideos== null)
                    activity.likedVideos = new ArrayList<NewVideoListModel>();
            	activity.new RefreshVideoTask(activity.context).execute(activity.likedVideos.size(), 2);
            }
	        }else if(activity.titleBar.getCenterTabSelected())
			{
				 if(activity.likedVideos== null)
	                    activity.likedVideos = new ArrayList<NewVideoListModel>();
            	activity.new RefreshVideoTask(activity.context).execute(activity.likedVideos.size(), 2);
			}
			else
			{
				 if(activity.otherVideos== null)
	                    activity.otherVideos = new ArrayList<NewVideoListModel>();
            	activity.new RefreshVideoTask(activity.context).execute(activity.otherVideos.size(), 4);
			}
	}
}
