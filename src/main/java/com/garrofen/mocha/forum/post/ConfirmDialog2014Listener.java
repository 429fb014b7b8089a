/*
 * Button handler for dialog 2014. It removes the dialog and hides the soft keyboard at once,
 * unlike the handlers that wait 300 ms before hiding it.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;

final class ConfirmDialog2014Listener implements DialogInterface.OnClickListener
{
	ConfirmDialog2014Listener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.removeDialog( 2014 );
		CommonUtils2.hideKeyboard( activity );
	}

	final PostDetailsActivity activity;

}
