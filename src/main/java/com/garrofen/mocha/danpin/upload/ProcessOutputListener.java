/*
 * Output callback for ChooseUploadV that receives each chunk of process output and discards it.
 */
package com.garrofen.mocha.danpin.upload;

import com.garrofen.mocha.danpin.upload.process.ProcessUtils;

final class ProcessOutputListener implements ProcessUtils.OutputCallback {
	final ChooseUploadV activity;

	ProcessOutputListener(ChooseUploadV activity) {
		this.activity = activity;
	}

	@Override
	public final void onOutput(char[] chars) {}
}
