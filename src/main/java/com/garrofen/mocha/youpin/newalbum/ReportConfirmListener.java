/*
 * Confirms a pending report: it closes dialog 2016, reads report type, id and list position from
 * the args Bundle, and passes them to NewAlbum.sendReport with an empty reason.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 举报确认事件监听
 * 
 */
final class ReportConfirmListener implements DialogInterface.OnClickListener {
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
	ReportConfirmListener(final NewAlbum album, final Bundle args) {
		this.album = album;
		this.args = args;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.album.removeDialog(2016);
		int reportType = this.args.getInt("report_type");
		int reportId = this.args.getInt("report_id");
		// Bundle.getInt gives 0 when a key is absent, so a Bundle built without "which" sends
		// position 0.
		int position = this.args.getInt("which");
		this.album.reportFloor(reportType, reportId, "", position);
	}
}
