/*
 * Sends a used-state request for the stored product with the flag false and a last argument of 0;
 * the user and account ids are fixed at construction.
 */
package com.garrofen.mocha.product.details;

import com.garrofen.mocha.net.MochaApi;

final class UsedRequestTask implements Runnable {
	
	final UsedToggleListener owner;
	final int productId;
	final int userId;
	final String accountId;
	
	UsedRequestTask(UsedToggleListener owner, final int productId, final int userId, final String accountId) {
		this.owner = owner;
		this.productId = productId;
		this.userId = userId;
		this.accountId = accountId;
	}

	@Override
	public void run() {
		MochaApi.markProductUsed(productId, false, userId, accountId, 0);
	}
}
