/*
 * Cancel handler for dialog 2020. It removes the dialog, then posts DelayedHideAfterShareRunnable
 * with a 300 ms delay so the keyboard is hidden after the dialog closes.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class CloseDialog2020Listener implements DialogInterface.OnClickListener
{
	CloseDialog2020Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2020 );
		activity.handler.postDelayed( new DelayedHideAfterShareRunnable( this ), 300L );
	}

	final PostDetailsActivity activity;

}
