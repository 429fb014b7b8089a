/*
 * Runs share steps once loading ends: what 0 shares ShareHelper.shareContent over the ShareChannel
 * in obj, and what 1 shows a network-failure toast.
 */
package com.lorvirex.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvirex.common.util.LoadingDialogUtils;
import com.lorvirex.share.domain.ShareChannel;

import java.lang.ref.WeakReference;

/**
 * 分享消息处理
 */
class ShareHandler extends Handler {

	/**
	 * Held weakly so queued messages do not keep the context alive; handleMessage casts it to
	 * Activity.
	 */
	private WeakReference<Context> contextRef;

	public ShareHandler(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	@Override
	public void handleMessage(Message msg) {
		Activity context = (Activity)contextRef.get();
		// Once the context is collected, messages are dropped and the loading dialog stays.
		if (context != null) {
			LoadingDialogUtils.dismissLoading();
			switch (msg.what) {
			case 0:
				// 分享
				ShareChannel channel = (ShareChannel)msg.obj;
				ShareHelper.share(context, ShareHelper.shareContent, channel);
				break;
			case 1:
				// 网络异常
				Toast.makeText(context.getApplicationContext(), "Failed to connect network...", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

}
