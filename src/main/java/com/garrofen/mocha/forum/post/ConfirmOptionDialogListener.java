/*
 * Confirm handler for dialog 2009. It calls managePost with the operationType stored by
 * ChoiceDialogListener minus 2 (index 4 gives 2), then removes the dialog.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class ConfirmOptionDialogListener implements DialogInterface.OnClickListener
{
	ConfirmOptionDialogListener( PostDetailsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.managePost( activity.operationType - 2 );
		activity.removeDialog( 2009 );
	}

	final PostDetailsActivity activity;

}
