/*
 * Button handler that removes dialog 2014, discarding it so the activity builds it afresh the next
 * time it is shown.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class CloseDialog2014Listener implements DialogInterface.OnClickListener
{
	CloseDialog2014Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2014 );
	}

	final PostDetailsActivity activity;

}
