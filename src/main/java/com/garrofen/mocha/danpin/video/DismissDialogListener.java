/*
 * Dialog button handler that only removes dialog 2010, without calling submitAction.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
	final DanPinVideoDetails details;

	DismissDialogListener(DanPinVideoDetails details)
	{
		this.details = details;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		details.removeDialog(2010);
	}
}
