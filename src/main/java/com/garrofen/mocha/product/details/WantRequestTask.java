/*
 * Sends the product's want state through MochaApi.setProductWant, reading the account id string
 * and the uid from the session when run, not when created.
 */
package com.garrofen.mocha.product.details;

import com.garrofen.mocha.net.MochaApi;

final class WantRequestTask implements Runnable {

	final WantToggleListener owner;
	final boolean wanted;
	
	WantRequestTask(WantToggleListener owner, boolean wanted) {
		this.owner = owner;
		this.wanted = wanted;
	}
	
	@Override
	public void run() {
		String token = owner.activity.session.getString("accountId");
		int uid = owner.activity.session.getUid();
		MochaApi.setProductWant(owner.activity.productInfo.getId(), wanted, uid, token);
	}
	
}
