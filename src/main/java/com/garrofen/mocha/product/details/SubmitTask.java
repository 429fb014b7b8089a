/*
 * Runnable that sends a like for one comment through MochaApi.offerLike. It reads the account id
 * string and the uid from the activity's prefs2 when run, while the comment id and page are fixed
 * at construction.
 */
package com.garrofen.mocha.product.details;

import com.garrofen.mocha.net.MochaApi;

final class SubmitTask implements Runnable {

	final NewProductDetailsActivity activity;
	final int commentId;
	final int page;
	
	SubmitTask(NewProductDetailsActivity activity, int commentId, int page) {
		this.activity = activity;
		this.commentId = commentId;
		this.page = page;
	}
	
	@Override
	public void run() {
		MochaApi.offerLike(activity.prefs2.getString("accountId"),
				activity.prefs2.getUid(), commentId, page);
	}

}
