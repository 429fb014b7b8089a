/*
 * Button handler that removes dialog 2018, discarding it so the activity builds it afresh the next
 * time it is shown.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class CloseDialog2018Listener implements DialogInterface.OnClickListener
{
	CloseDialog2018Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2018 );
	}

	final PostDetailsActivity activity;

}
