/*
 * Receiver that reacts only to the wxshare_result action, reading the share type, platform and id
 * and handing them to the activity's runInBackground.
 */
package com.garrofen.mocha.selfie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShareResultReceiver extends BroadcastReceiver {

	final SelfieActivity activity;
	
	ShareResultReceiver(SelfieActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {		
		// A missing or empty type drops the result; a missing id arrives as 0 and a missing
		// platform as null.
		if ("wxshare_result".equals(intent.getAction())) {
			String type = intent.getStringExtra("share_type");
			String platform = intent.getStringExtra("share_platform");
			int id = intent.getIntExtra("share_id", 0);
			if (type != null && !"".equals(type)) {
				SelfieActivity.runInBackground(this.activity, type, platform, id);
			}
		}		
	}

}
