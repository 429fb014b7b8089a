/*
 * When run, calls stopRefresh on the owning load task's activity list view, and skips the call if
 * that view is null.
 */
package com.garrofen.mocha.product.details;

final class ClearTask implements Runnable {

	final NewProductDetailsActivity.LoadDetailsTask owner;
	
	ClearTask(NewProductDetailsActivity.LoadDetailsTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.activity.listView != null) {
			owner.activity.listView.stopRefresh();
		}
	}

}
