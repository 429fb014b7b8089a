/*
 * Opens the video detail screen for a tapped row of ProfileVideoActivity's list.
 */
package com.garrofen.mocha.profile.video;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.video.NewVideoListModel;

import java.util.List;

final class VideoItemClickListener implements AdapterView.OnItemClickListener
{
    final ProfileVideoActivity activity;
    final List videos;

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
         // List positions count header views, so those are subtracted first: with one header,
         // position 3 is video 2. Indexes below 0 (headers) or past the list (footers) are
         // ignored.
         int index = position - activity.listView.getHeaderViewsCount();
         if(index < videos.size() && index >= 0)
         {
        	 NewVideoListModel video = (NewVideoListModel)videos.get(index);
        	 DanPinVideoDetails.startVideo(activity.context,video.getId());
         }
    }

    VideoItemClickListener(ProfileVideoActivity activity, List videos)
    {
        this.activity = activity;
        this.videos = videos;
    }

}
