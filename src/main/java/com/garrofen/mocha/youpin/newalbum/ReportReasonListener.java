/*
 * Checks the typed reason in floorValueInput. A non-blank reason hides the keyboard, closes dialog
 * 2015 and sends the report with that text plus the type, id and position from args. A blank one
 * shows only a short toast and does not remove the dialog.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

/**
 * 举报原因确认事件监听
 * 
 */
final class ReportReasonListener implements DialogInterface.OnClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;
	/**
	 * 运行参数
	 */
	final Bundle args;

	/**
	 * 构造函数
	 * 
	 * @param album
	 * @param args
	 */
	ReportReasonListener(final NewAlbum album, final Bundle args) {
		this.album = album;
		this.args = args;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (CommonUtils2.isNotBlank(this.album.floorValueInput.getText()
				.toString())) {
			CommonUtils2.hideKeyboard(this.album);
			this.album.removeDialog(2015);
			int reportType = this.args.getInt("report_type");
			int reportId = this.args.getInt("report_id");
			int position = this.args.getInt("which");
			this.album.reportFloor(
					reportType,
					reportId,
					this.album.floorValueInput.getText().toString(),
					position);
		} else {
			ToastUtil.showShortToast(this.album.appContext,
					"请输入举报理由");
		}
		// Posted in both branches, so the keyboard is hidden once more 300 ms later on the album's
		// handler, whether or not the report was sent.
		this.album.handler.postDelayed(new ReportReasonHideKeyboardTask(this),
				300);
	}
}
