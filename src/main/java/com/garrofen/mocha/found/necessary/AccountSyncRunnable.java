/*
 * Sends the ids of installed apps to MochaApi.reportAppWallStatistics together with the account id
 * and uid from prefs2. The refresh and load-more tasks run it on a new Thread.
 */
package com.garrofen.mocha.found.necessary;

import com.garrofen.mocha.net.MochaApi;

import java.util.List;

final class AccountSyncRunnable implements Runnable {
	private final NecessaryActivity activity;
	/**
	 * Raw list holding the Integer app ids collected by the tasks.
	 */
	final List accountList;
	
	AccountSyncRunnable(NecessaryActivity activity, List accountList) {
		this.activity = activity;
		this.accountList = accountList;
	}
	
	@Override
	public final void run() {
		MochaApi.reportAppWallStatistics(activity.prefs2.getString("accountId"), activity.prefs2.getUid(), accountList);
	}
}
