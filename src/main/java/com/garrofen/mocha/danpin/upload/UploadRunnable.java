/*
 * Background job that holds a dim-screen wake lock while VideoProcessor turns unusedFile into
 * outputFile. The processor is created on first use, and its output is parsed through
 * DurationParser. Any Exception is caught, so the lock is still released afterwards.
 */
package com.garrofen.mocha.danpin.upload;

import android.content.Context;
import android.os.Message;
import android.os.PowerManager;

import com.garrofen.mocha.danpin.upload.process.VideoProcessor;

final class UploadRunnable implements Runnable {
	final ChooseUploadV activity;

	UploadRunnable(ChooseUploadV activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

		wakeLock.acquire();
		try {
			if (activity.videoProcessor == null) {
				activity.videoProcessor = new VideoProcessor(activity.getApplicationContext());
			}
			DurationParser outputListener = new DurationParser(this);
			activity.videoProcessor.process(activity.unusedFile, activity.outputFile,
					outputListener);

		}
		catch (Exception e) {
			e.printStackTrace();
			wakeLock.release();
			return;
		}
		wakeLock.release();

		// Message 3 with status "complete" is sent only when processing finished without
		// throwing, so the handler goes on to upload outputFile.
		Message completeMessage = activity.handler.obtainMessage(3);
		completeMessage.getData().putString("status", "complete");
		activity.handler.sendMessage(completeMessage);

	}
}
