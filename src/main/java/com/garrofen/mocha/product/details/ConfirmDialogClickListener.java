/*
 * Confirm handler for dialog 10001: removes that dialog, then reports the comment whose id
 * ReportCallback stored in reportedCommentId before showing it.
 */
package com.garrofen.mocha.product.details;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	final NewProductDetailsActivity activity;
	
	ConfirmDialogClickListener(NewProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(10001);
		activity.shieldComment();
		
	}

}
