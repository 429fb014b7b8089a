/*
 * Button handler that removes dialog 2011, then hides the soft keyboard 300 ms later by posting
 * DelayedHideAfterDeleteRunnable to the activity's handler.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class DelayedAfterDialog2011Listener implements DialogInterface.OnClickListener
{
	DelayedAfterDialog2011Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2011 );
		activity.handler.postDelayed( new DelayedHideAfterDeleteRunnable( this ), 300L );
	}

	final PostDetailsActivity activity;

}
