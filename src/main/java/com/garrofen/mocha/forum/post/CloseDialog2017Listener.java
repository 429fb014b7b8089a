/*
 * Button handler that removes dialog 2017, discarding it so the activity builds it afresh the next
 * time it is shown.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class CloseDialog2017Listener implements DialogInterface.OnClickListener
{
	CloseDialog2017Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2017 );
	}

	final PostDetailsActivity activity;

}
