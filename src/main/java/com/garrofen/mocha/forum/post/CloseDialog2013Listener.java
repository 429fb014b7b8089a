/*
 * Cancel handler for dialog 2013. It removes the dialog, then posts DelayedHideAfterDialogRunnable
 * with a 300 ms delay so the keyboard is hidden once the dialog is gone.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class CloseDialog2013Listener implements DialogInterface.OnClickListener
{
	CloseDialog2013Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2013 );
		activity.handler.postDelayed( new DelayedHideAfterDialogRunnable( this ), 300L );
	}

	final PostDetailsActivity activity;

}
