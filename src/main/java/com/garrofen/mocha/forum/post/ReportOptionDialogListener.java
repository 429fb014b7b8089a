/*
 * Routes a pick in an option list to the next dialog. Choice 0 opens dialog 2010 with the captured
 * bundle, choice 1 opens dialog 2011, and any other choice opens dialog 2020.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

final class ReportOptionDialogListener implements DialogInterface.OnClickListener
{
	ReportOptionDialogListener( PostDetailsActivity activity, Bundle bundle )
	{
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		if( which == 0 )
			activity.showDialog( 2010, bundle );
		else if( which == 1 )
			activity.showDialog( 2011 );
		else
			activity.showDialog( 2020 );
	}

	final PostDetailsActivity activity;
	final Bundle bundle;
}
