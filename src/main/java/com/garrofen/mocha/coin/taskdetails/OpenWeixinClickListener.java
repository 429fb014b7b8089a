/*
 * Handler for task 8's second button; a click passes the activity to WeChatLauncher.launchWeChat.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.view.View;

import com.garrofen.mocha.share.WeChatLauncher;

final class OpenWeixinClickListener implements View.OnClickListener {
	final TaskDetails taskDetails;

	OpenWeixinClickListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onClick(View view) {
		WeChatLauncher.launchWeChat(this.taskDetails);
	}
}
