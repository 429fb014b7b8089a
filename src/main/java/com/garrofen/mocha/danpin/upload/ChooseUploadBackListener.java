/*
 * Title bar listener for ChooseUploadV whose back button closes the screen, releases its resources
 * and stops any ffmpeg processes; the right button does nothing.
 */
package com.garrofen.mocha.danpin.upload;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class ChooseUploadBackListener implements TitleBar.TitleBarListener {
	final ChooseUploadV activity;

	ChooseUploadBackListener(ChooseUploadV activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClick() {
		activity.finish();
		activity.releaseResources();
		activity.killFfmpegProcesses();
	}

	@Override
	public final void onRightBtnClick(final View view) {}
}
