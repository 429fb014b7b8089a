/*
 * Runnable that saves a remote image into the activity's cacheDir folder. It makes sure the folder
 * exists and names the file after the current time. It copies the URL's stream into the file
 * through the activity's copyStream, then signals messageHandler so the user sees a toast. All of
 * this is blocking network and file I/O inside run.
 */
package com.garrofen.mocha.selfie.preview;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 子线程-图片下载至手机任务。
 */
final class ImageDownloadTask implements Runnable {
    /**
     * 字段：外部类SelfieImagePreviewActivity，外部类实例引用。
     */
    final SelfieImagePreviewActivity activity;

    /**
     * 字段：图片下载远程路径。
     */
    final Uri             uri;

    /**
     * 构造函数：图片下载至手机-任务。
     *
     * @param activity 外部类SelfieImagePreviewActivity，外部类实例。
     * @param uri 图片下载远程路径。
     */
    ImageDownloadTask(SelfieImagePreviewActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    /**
     * 覆写方法：run。
     */
    @Override
    public final void run() {
        /**
         * 确保图片下载本地路径创建成功。
         */
        final File cacheDir = new File(SelfieImagePreviewActivity.cacheDir);
        // mkdirs also creates any missing parent folders.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        /**
         * 当前时间（已格式化）。
         */
        final String currentTime = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        // The file name is twelve digits, two each for year, month, day, hour, minute and second,
        // followed by ".jpg".
        final File file = new File(SelfieImagePreviewActivity.cacheDir, currentTime + ".jpg");
        URL url;
        URLConnection conn;
        OutputStream os;
        try {
            url = new URL(this.uri.toString());
            conn = url.openConnection();
            os = new FileOutputStream(file);
            InputStream in = null;
            try {
                in = conn.getInputStream();
                SelfieImagePreviewActivity.copyStream(in, os);
            }
            finally {
                os.close();
                if (in != null) {
                    in.close();
                }
            }
            // This line is reached only after the copy and the close succeed. On a bad URL or an
            // I/O error the stack trace is printed, no message is sent, and so no toast appears.
            this.activity.messageHandler.sendEmptyMessage(0);
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
