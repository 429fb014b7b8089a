/*
 * Click handler that sends a back button tap through the activity's onBackPressed, the same path
 * the system back key takes.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
	BackClickListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( View v )
	{
		activity.onBackPressed();
	}

	final PostDetailsActivity activity;
}
