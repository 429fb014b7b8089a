/*
 * Handles a reason picked in dialog 2014. It removes that dialog and stores the 1-based choice
 * under "which" in the shared bundle. A stored 7 (list index 6) opens dialog 2015 and any other
 * value opens dialog 2016, both with that bundle.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

final class ReportReasonDialogListener implements DialogInterface.OnClickListener
{
	ReportReasonDialogListener( PostDetailsActivity activity, Bundle bundle )
	{
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2014 );
		bundle.putInt( "which", which + 1 );
		if( which + 1 == 7 )
			activity.showDialog( 2015, bundle );
		else
			activity.showDialog( 2016, bundle );
	}

	final PostDetailsActivity activity;
	final Bundle bundle;
}
