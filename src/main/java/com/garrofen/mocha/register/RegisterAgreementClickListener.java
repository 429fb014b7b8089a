/*
 * Opens the post detail screen for one fixed post ID whenever the bound view is clicked, using the
 * registration activity's application context.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.forum.post.PostDetailsActivity;

final class RegisterAgreementClickListener implements View.OnClickListener {
	
	final PhoneRegiterActivity activity;
	
	RegisterAgreementClickListener(PhoneRegiterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PostDetailsActivity.startPostById(activity.appContext, 79590);
	}

}
