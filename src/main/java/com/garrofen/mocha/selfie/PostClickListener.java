/*
 * Click handler that opens the post details screen for the post id of the activity's current
 * targetTopic.
 */
package com.garrofen.mocha.selfie;

import android.view.View;

import com.garrofen.mocha.forum.post.PostDetailsActivity;

final class PostClickListener implements View.OnClickListener {

	final SelfieActivity activity;
	
	PostClickListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PostDetailsActivity.startPostById(this.activity, this.activity.targetTopic.getPostID());
	}

}
