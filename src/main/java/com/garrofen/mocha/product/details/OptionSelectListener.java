/*
 * Stores the comment id in pendingId, then shows delete confirm dialog 10000, whose handler calls
 * blockPendingComment.
 */
package com.garrofen.mocha.product.details;

// 点击删除监听
final class OptionSelectListener implements CommentAdapter.OnDeleteListener {

	final ProductDetailsActivity activity;
	
	OptionSelectListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDeleteClick(int commentId) {
		activity.pendingId = commentId;
		activity.showDialog(10000);
	}

}
