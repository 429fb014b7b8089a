/*
 * Handles a pick in dialog 2019. Choice 0 opens dialog 2010, and any other choice copies the
 * bundle's "copy" string to the clipboard. Dialog 2019 is removed in both cases.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;

final class CopyOrEditDialogListener implements DialogInterface.OnClickListener
{
	CopyOrEditDialogListener( PostDetailsActivity activity, Bundle bundle )
	{
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		if( which == 0 )
		{
			// Dialog 2010 is opened with the same bundle that 2019 was given, before 2019 is
			// removed.
			activity.showDialog( 2010, bundle );
			activity.removeDialog( 2019 );
		}
		else
		{
			CommonUtils2.copyToClipboard( activity.appContext, bundle.getString( "copy" ) );
			activity.removeDialog( 2019 );
		}
	}

	final PostDetailsActivity activity;
	final Bundle bundle;
}
