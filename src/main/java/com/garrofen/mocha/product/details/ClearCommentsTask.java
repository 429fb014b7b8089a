/*
 * When run, calls stopLoadMore on the owning comments task's activity list view, and does nothing if
 * that view is null.
 */
package com.garrofen.mocha.product.details;

final class ClearCommentsTask implements Runnable {

	final NewProductDetailsActivity.LoadCommentsTask owner;
	
	ClearCommentsTask(NewProductDetailsActivity.LoadCommentsTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.activity.listView != null) {
			owner.activity.listView.stopLoadMore();
		}
	}

}
