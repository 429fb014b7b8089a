/*
 * Button handler that removes dialog 2009, discarding it so the activity builds it afresh the next
 * time it is shown.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class CloseDialog2009Listener implements DialogInterface.OnClickListener
{
	CloseDialog2009Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2009 );
	}

	final PostDetailsActivity activity;

}
