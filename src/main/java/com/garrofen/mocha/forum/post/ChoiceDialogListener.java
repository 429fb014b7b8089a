/*
 * Handles a pick in an option list. It stores the chosen index as the activity's operationType and
 * closes the list. Choice 7 resets coinMode to 0 and opens dialog 2011; any other choice opens
 * dialog 2009.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class ChoiceDialogListener implements DialogInterface.OnClickListener
{
	ChoiceDialogListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.operationType = which;
		dialog.dismiss();
		if ( which == 7 )
		{
			activity.coinMode = 0;
			activity.showDialog( 2011 );
		}
		else
		{
			activity.showDialog( 2009 );
		}
	}

	final PostDetailsActivity activity;

}
