/*
 * Dialog button handler that runs details.submitAction first and then removes dialog 2010; the
 * button index is ignored.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener
{
	final DanPinVideoDetails details;

	ConfirmDialogListener(DanPinVideoDetails details)
	{
		this.details = details;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		details.submitAction();
		details.removeDialog(2010);
	}
}
