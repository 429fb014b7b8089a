/*
 * Re-encodes a picked video for upload with the libffmpeg.so executable that ships in the app's
 * lib folder (the one ChooseUploadV kills on exit), passing ffmpeg's output to a callback.
 */
package com.garrofen.mocha.danpin.upload.process;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class VideoProcessor {

	private final String ffmpegPath;

	public VideoProcessor(Context context) {
		File libDir = new File(new File(context.getFilesDir().getAbsolutePath()).getParent(), "lib");
		ffmpegPath = new File(libDir, "libffmpeg.so").getAbsolutePath();
	}

	/** Writes input re-encoded as H.264/AAC MP4 to output; returns ffmpeg's exit code. */
	public int process(File input, File output, ProcessUtils.OutputCallback callback)
			throws IOException, InterruptedException {
		return ProcessUtils.execute(new String[] { ffmpegPath, "-y", "-i", input.getAbsolutePath(),
				"-vcodec", "libx264", "-acodec", "aac", "-strict", "-2",
				output.getAbsolutePath() }, callback);
	}
}
