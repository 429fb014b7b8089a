/*
 * Confirm handler for dialog 2018. It always removes the dialog. Only when checkLogin passes does
 * it act: it calls managePost(-1) if isPostDelete is set, or otherwise passes the bundle's
 * floor_id to deletePostOrReply.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

final class FloorDeleteDialogListener implements DialogInterface.OnClickListener
{
	FloorDeleteDialogListener( PostDetailsActivity activity, Bundle bundle )
	{
		this.activity = activity;
		this.bundle = bundle;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2018 );
		if( activity.prefs3.isLoggedIn() )
			if( activity.isPostDelete )
				activity.managePost( -1 );
			else
				activity.deletePostOrReply( bundle.getInt( "floor_id" ) );
	}

	final PostDetailsActivity activity;
	final Bundle bundle;
}
