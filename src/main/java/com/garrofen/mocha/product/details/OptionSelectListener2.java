/*
 * Like OptionSelectListener: records pendingId before showing dialog 10000, so the delete confirm
 * step has the id.
 */
package com.garrofen.mocha.product.details;

final class OptionSelectListener2 implements CommentAdapter.OnDeleteListener {

	final ProductDetailsActivity activity;

	OptionSelectListener2(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeleteClick(int commentId) {
		activity.pendingId = commentId;
		activity.showDialog(10000);
	}

}
