/*
 * UI-thread step that reloads the current target topic of the activity held by the sync runnable.
 */
package com.garrofen.mocha.selfie;

final class ShareUiRunnable implements Runnable {
	
	final ShareSyncRunnable sync;
	
	ShareUiRunnable(ShareSyncRunnable sync) {
		this.sync = sync;
	}
	
	@Override
	public final void run() {
		SelfieActivity.reloadTopic(this.sync.activity, this.sync.activity.targetTopic.getId());
	}

}
