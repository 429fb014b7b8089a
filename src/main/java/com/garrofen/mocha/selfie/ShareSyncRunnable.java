/*
 * Reports a completed share to MochaApi with the user's account id and uid, then waits a second.
 * If the sync returned data and the user's selfie is not yet marked shared, it posts a topic
 * refresh to the UI thread.
 */
package com.garrofen.mocha.selfie;

import com.garrofen.mocha.model.coin.UserMochaBillSyncModel;
import com.garrofen.mocha.net.MochaApi;

final class ShareSyncRunnable implements Runnable {

	final SelfieActivity activity;

	final String shareType;
	final String sharePlatform;
	final int shareId;

	ShareSyncRunnable(SelfieActivity activity, String shareType,
			String sharePlatform, int shareId) {
		this.activity = activity;
		this.shareType = shareType;
		this.sharePlatform = sharePlatform;
		this.shareId = shareId;
	}

	@Override
	public final void run() {
		if (this.activity.prefs != null) {
			UserMochaBillSyncModel sync = MochaApi.syncMochaBill(
					this.shareType, this.sharePlatform,
					this.activity.prefs.getString("accountId"),
					this.activity.prefs.getUid(), this.shareId);
			try {
				// An interrupt only prints the stack trace, and the check below still runs.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (sync != null && this.activity.userSelfie != null
					&& !this.activity.userSelfie.isShare()) {
				this.activity.runOnUiThread(new ShareUiRunnable(this));
			}
		}
	}

}
