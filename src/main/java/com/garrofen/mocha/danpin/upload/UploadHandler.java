/*
 * Handler that carries the end of background video processing back to ChooseUploadV. Message 2
 * releases its resources and stops ffmpeg processes, message 3 uploads the processed output file
 * and then finishes the upload, and message 1 is ignored.
 */
package com.garrofen.mocha.danpin.upload;

import android.os.Handler;
import android.os.Message;

final class UploadHandler extends Handler {
	final ChooseUploadV activity;

	UploadHandler(ChooseUploadV chooseUploadV) {
		this.activity = chooseUploadV;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				break;
			}
			case 2: {
				activity.releaseResources();
				activity.killFfmpegProcesses();
				break;
			}
			case 3: {
				activity.startVideoUpload(activity.outputFile.getAbsolutePath());
				activity.dismissProgressDialog();
				break;
			}
			default: {
				super.handleMessage(msg);
			}
		}
	}
}
