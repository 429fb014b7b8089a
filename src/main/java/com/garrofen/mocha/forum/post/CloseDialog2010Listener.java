/*
 * Button handler that removes dialog 2010, discarding it so the activity builds it afresh the next
 * time it is shown.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class CloseDialog2010Listener implements DialogInterface.OnClickListener
{
	CloseDialog2010Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2010 );
	}

	final PostDetailsActivity activity;

}
