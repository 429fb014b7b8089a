/*
 * Writes a byte array to a file in the app's private storage and reports success as a boolean
 * instead of throwing.
 */
package com.alibaba.sdk.android.login.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.util.IOUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileStore {

    private static final String TAG = FileStore.class.getSimpleName();;

    public static boolean saveFile(String filename, Context context, byte[] content) {
        boolean success = true;
        FileOutputStream fileOutputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name and keeps it readable only by
            // this app.
            fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fileOutputStream.write(content);
        } catch (IOException e) {
            // A write failure is logged and turned into a false return.
            Log.e(TAG, null, e);
            success = false;
        } finally {
            IOUtils.closeQuietly(fileOutputStream);
        }

        return success;
    }
}
