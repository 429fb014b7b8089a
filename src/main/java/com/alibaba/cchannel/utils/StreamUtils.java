/*
 * Copies streams and names the channel's cache directory.
 */
package com.alibaba.cchannel.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    /**
     * Copies everything and closes both streams.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        copy(in, out, true);
    }

    /**
     * Copies everything and closes the input; the output is closed only when closeOutput is set.
     */
    public static void copy(InputStream in, OutputStream out, boolean closeOutput) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            if (closeOutput) {
                out.close();
            }
        }
    }

    public static File getCacheDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "cchannel");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
