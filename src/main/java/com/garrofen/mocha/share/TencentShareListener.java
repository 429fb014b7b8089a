/*
 * Callback for the Tencent share UI: completion reports the share through
 * ShareManager.sendShareResult, an error shows a toast, and cancel does nothing.
 */
package com.garrofen.mocha.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.garrofen.mocha.R;
import com.garrofen.mocha.util.ToastUtil;

/**
 * 腾讯回调
 */
final class TencentShareListener implements IUiListener {
	final ShareManager activity;
	
	TencentShareListener(ShareManager activity) {
		this.activity = activity;
	}

	/**
	 * Cancelling shows nothing and reports no result.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {
		ShareManager.sendShareResult(activity.context);
	}

	@Override
	public void onError(UiError error) {
		ToastUtil.showLongToast(activity.activity, activity.activity.getResources().getString(R.string.share_error_text));
	}
}
