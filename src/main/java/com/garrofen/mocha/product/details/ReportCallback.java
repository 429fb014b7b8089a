/*
 * Starts reporting a comment: stores its id in reportedCommentId first, then shows confirm dialog
 * 10001, whose handler reads that field.
 */
package com.garrofen.mocha.product.details;

final class ReportCallback implements ProductCommentAdapter.OnReplyClickListener {
	
	final NewProductDetailsActivity activity;
	
	ReportCallback(NewProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReplyClick(int commentId) {
		activity.reportedCommentId = commentId;
		activity.showDialog(10001);
	}
	
}
