/*
 * Click handler for a post picture. It logs an analytics event through TCAgent, then opens the
 * picture viewer at this picture's position, which it looks up in picIndexMap by the model id,
 * among all the activity's picUrls.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.model.forum.PostPicDataModel;

final class PostPicViewListener implements View.OnClickListener
{
	PostPicViewListener( PostDetailsActivity activity, PostPicDataModel model )
	{
		this.activity = activity;
		this.model = model;
	}

	@Override
    public final void onClick( View v )
    {
	    TCAgent.onEvent( activity.appContext, "查看帖子大图次数" );
	    PostDetailsActivity.openImagePreview( activity, activity.picIndexMap.get( model.getId() ), activity.picUrls );
    }

	final PostDetailsActivity activity;
	final PostPicDataModel model;
}
