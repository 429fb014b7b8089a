/*
 * Scans each chunk of process output for a "Duration:" label, or failing that a "time=" label, and
 * cuts from the label to the next comma or space respectively. The chunk "Duration: 00:00:15.32,
 * start" yields "Duration: 00:00:15.32".
 */
package com.garrofen.mocha.danpin.upload;

import com.garrofen.mocha.danpin.upload.process.ProcessUtils;

final class DurationParser implements ProcessUtils.OutputCallback {
	final UploadRunnable runnable;

	DurationParser(UploadRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void onOutput(char[] chars) {
		String output = new String(chars);
		int index = output.indexOf("Duration:");
		if (index != -1) {
			int end = output.indexOf(",", index);
			if (end != -1) {
				String duration = output.substring(index, end);
			}
		} else {
			index = output.indexOf("time=");
			if (index != -1) {
				int end = output.indexOf(" ", index);
				if (end != -1) {
					String time = output.substring(index, end);
				}
			}
		}
	}
}
