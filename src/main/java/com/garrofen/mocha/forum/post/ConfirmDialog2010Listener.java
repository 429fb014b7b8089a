/*
 * Confirm handler for dialog 2010. It submits the pending operation through submitOperation, then
 * removes the dialog so it is built afresh next time.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class ConfirmDialog2010Listener implements DialogInterface.OnClickListener
{
	ConfirmDialog2010Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.submitOperation();
		activity.removeDialog( 2010 );
	}

	final PostDetailsActivity activity;

}
