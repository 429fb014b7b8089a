/*
 * Downloads an image URL into a disk cache on an AsyncTask worker and later reports whether a
 * finished copy exists. The cache file is named by the URL's hashCode, so preload and
 * getCachedPath derive the same name independently. Both scan pendingUrls under its lock. The
 * worker lists the URL before writing and removes it in finally, so getCachedPath returns null
 * while a download is running. A failed download deletes its partial file.
 */
package com.garrofen.mocha.module.video.details;

import android.net.Uri;
import android.os.AsyncTask;

import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.utils.LogUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePreloader {
    /**
     * URLs whose download is in progress, added on the worker thread and read on the caller's
     * thread, through a synchronized list that is locked while it is scanned.
     */
    private static  List<String> pendingUrls;
    static{
        pendingUrls = Collections.synchronizedList(new ArrayList<String>());
    }
    /**
     * A URL already listed as pending starts no second task; otherwise a new PreloadTask is
     * created and executed with the URL as its only parameter.
     */
    public static void preload(String url) {
        // Locking the synchronized list's own monitor keeps other threads from changing it between
        // size() and get(i) during the scan.
        synchronized (pendingUrls) {
            for (int i = 0; i < pendingUrls.size(); i++) {
                if (url.equals(pendingUrls.get(i)))
                    return;
            }
        }
        PreloadTask task = new PreloadTask();
        task.execute(new String[] {url});
    }

    /**
     * 预加载任务<br>
     * 使用AsyncTask在后台加载图片，并加载到硬盘中如果网络连接中断，则将本地硬盘中下载到的部分内容删除程序中判断并添加缓存图片名称到列表中，加载完毕后会将其移除
     * .<br>
     * 暂时未添加对硬盘容量的限制。
     */
    private static class PreloadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            // Listed before any bytes are written, so getCachedPath cannot hand out a half-written
            // file.
            pendingUrls.add(url);
            File parent = new File(
               StoragePaths.IMAGE_CACHE_DIR);
            if (!parent.exists()) {
                parent.mkdirs();
            }
            // The name is the decimal hashCode of the URL and may start with a minus sign; URLs
            // with equal hashes map to the same file.
            File temp = new File(parent, url.hashCode() + "");
            InputStream inputStream = null;
            FileOutputStream out = null;
            try {
                // The file is opened before the connection, so it already exists when openStream
                // fails and the catch below must delete it.
                out = new FileOutputStream(temp);
                // openStream returns null on a connection error or an unresolved redirect; read()
                // then throws NullPointerException, which the catch handles like any other
                // failure.
                inputStream = openStream(url);
                // 本地边加载，如果完成失败了可以删除
                byte[] pic = new byte[8192];
                int len = 0;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                while (-1 != (len = inputStream.read(pic, 0, 8192))) {
                    out.write(pic, 0, len);
                }
                out.flush();
                LogUtils2.debug("LoadAd","===================================load complete");
            } catch (Exception e1) {
                try {
                    // Any failure, including a connection dropped mid-copy, removes the partial
                    // file so it is never reported as cached.
                    temp.delete();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                e1.printStackTrace();
            }finally {
                if (null != out)
                    try {
                        out.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                if (null != inputStream)
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Done in finally, so the pending mark is cleared on success and on failure alike.
                pendingUrls.remove(url);
            }
            return null;
        }
    }

    /**
     * 判断本地硬盘目录中是否存在，存在则返回其路径
     */
    public static String getCachedPath(String imageUrl) {
        // Same locked scan as preload: a URL that is still downloading yields null rather than a
        // partial file.
        synchronized (pendingUrls) {
            for (int i = 0; i < pendingUrls.size(); i++) {
                if (imageUrl.equals(pendingUrls.get(i))) {
                    return null;
                }
            }
        }
        // Rebuilds the file name that PreloadTask used for this URL.
        String path = imageUrl.hashCode() + "";
        File cahceDir = new File(
            StoragePaths.IMAGE_CACHE_DIR);
        if (cahceDir.exists()) {
            File[] caches = cahceDir.listFiles();
            // listFiles returns null if the directory cannot be read; that counts as not cached.
            if (caches == null) {
                return null;
            }
            for (int i = 0; i < caches.length; i++) {
                if (caches[i].getName().equals(path)) {
                    return caches[i].getAbsolutePath();
                }
            }

            return null;
        } else {
            return null;
        }
    }

    private static InputStream openStream(String imgUrl) {
        InputStream is = null;
        try {
            // Percent-encodes every character outside the given set, keeping URL punctuation and
            // existing % escapes as they are.
            String url = Uri.encode(imgUrl, "@#&=*+-_.,:!?()/~'%");
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(20000);
            // On a 3xx status the Location target is followed up to 5 times.
            for (int i = 0; con.getResponseCode() / 100 == 3
                && i < 5; i++) {
                // Location is resolved against the current URL, so relative redirect targets also
                // work.
                URL next = new URL(con.getURL(), con.getHeaderField("Location"));
                con.disconnect();
                con = (HttpURLConnection) next.openConnection();
                con.setConnectTimeout(5000);
                con.setReadTimeout(20000);
            }
            // If the response is still 3xx after five hops, the method gives up and returns null.
            if (con.getResponseCode() / 100 == 3) {
                con.disconnect();
                return null;
            }
            is = con.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when any step threw, since the exception is only printed.
        return is;
    }

}
