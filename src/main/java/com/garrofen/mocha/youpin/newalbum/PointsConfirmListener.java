/*
 * Confirms a points change. When isInputFilled is true it hides the keyboard, applies the points
 * through album.submitBill and removes dialog 2020; otherwise it shows a long toast and does
 * not remove the dialog.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

/**
 * 加减赞数确认事件
 * 
 */
final class PointsConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	PointsConfirmListener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (this.album.isInputFilled()) {
			CommonUtils2.hideKeyboard(this.album);
			this.album.submitBill();
			this.album.removeDialog(2020);
		} else {
			ToastUtil.showLongToast(this.album.appContext,
					"请输入正确的加减赞数");
		}
		// Posted on either outcome, so the keyboard is hidden once more 300 ms later.
		this.album.handler.postDelayed(new PointsHideKeyboardTask(this), 300);
	}
}
