/*
 * Confirm handler for dialog 10000: removes the dialog, then calls blockPendingComment.
 * OptionSelectListener sets pendingId before this dialog is shown.
 */
package com.garrofen.mocha.product.details;

import android.content.DialogInterface;

// delete dialog click listener
final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
	final ProductDetailsActivity activity;
	
	DeleteDialogClickListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(10000);
		ProductDetailsActivity.blockPendingComment(activity);
	}
	
}
