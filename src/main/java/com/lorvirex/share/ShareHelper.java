package com.lorvirex.share;

import android.app.Activity;
import android.content.Intent;

import com.lorvirex.share.domain.ShareChannel;

/**
 * 分享: sends the text through the channel's app, or through the system chooser when that app
 * is not installed.
 */
class ShareHelper {

	static String shareContent;

	static void share(Activity activity, String content, ShareChannel channel) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.setPackage(channel.packageName);
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			intent.setPackage(null);
			intent = Intent.createChooser(intent, null);
		}
		activity.startActivity(intent);
	}
}
