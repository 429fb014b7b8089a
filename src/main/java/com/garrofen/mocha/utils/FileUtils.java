/*
 * Static file and URI helpers: reading a whole stream into a string, finding the camera folder on
 * external storage, creating a path's parent directories, resolving a URI to a local path, and
 * building a file URI from a path.
 */
package com.garrofen.mocha.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class FileUtils {

    /**
     * Returns the full decoded text, or null when any exception occurs while opening or reading,
     * including an unknown encoding name. The reader is closed in every case, and closing it also
     * closes the given stream.
     */
    public static String readStream(InputStream is, String encode) {
        String result = null;
        InputStreamReader isr = null;
        StringWriter buffer = null;
        try {
            buffer = new StringWriter();
            if (null == encode || "".equals(encode.trim())) {
                // default is UTF-8
                isr = new InputStreamReader(is);
            } else {
                isr = new InputStreamReader(is, encode);
            }
            char[] sbuf = new char[1024 * 4]; // 4K chars
            int charCount = 0;
            while ((charCount = isr.read(sbuf)) != -1) {
                buffer.write(sbuf, 0, charCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (buffer != null) {
            result = buffer.toString();
        }
        return result;
    }


    /**
     * 获取相机的目录
     */
    public static String getCameraDirectory() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera");
        if (file != null && file.exists() && file.isDirectory()) {
            return file.getAbsolutePath();
        }
        // The fallback DCIM path is returned without checking that it exists.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM";
    }


    /**
     * The path must have a parent part. The result of mkdirs is ignored, and the returned File
     * itself is not created.
     */
    public static File ensureParentDir(String path) {
        File file = new File(path);
        File parent = new File(file.getParent());
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * 将uri转换为本地路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        String result = null;
        // A URI with no scheme or with the file scheme yields its path part. Content URIs are
        // queried for the media DATA column of the first row. Any other scheme, an empty result or
        // a missing column gives null.
        if (scheme == null) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        result = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 将本地路径转成 file 形式的 uri
     */
    public static final String toFileUri(String path) {
        if (path == null) {
            return null;
        }
        return "file://" + path;
    }


}
