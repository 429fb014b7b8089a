/*
 * Measures and clears the app's storage. getCacheSize adds up the internal cache directory, the
 * files directory and, when external storage is mounted, the external cache directory, and gives
 * the total in megabytes. clearAll empties those same three places plus the image loader's cache.
 * clearCacheIfLarge runs clearAll once the total reaches 80. The stored context is used for
 * measuring and by clearAll, while the public clear methods act on whichever context they are
 * given.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.os.Environment;

import com.garrofen.mocha.manager.MyImageLoader;

import java.io.File;

public class CacheManager {

    private Context context;

    public CacheManager(Context context) {
        this.context = context;
    }

    /**
     * 清除缓存目录
     */
    public void clearCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    /**
     * 删除文件目录
     */
    public void clearFiles(Context context) {
        deleteDir(context.getFilesDir());
    }

    /**
     * 清除外部存储缓存目录
     */
    public void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Returns 0 when no context was stored. The byte total is divided by 1024 twice, so 5,242,880
     * bytes gives 5.0.
     */
    public double getCacheSize() {
        if (context == null) {
            return 0;
        }
        long firstLevelDirSize = getDirSize(context.getCacheDir()) + getDirSize(context.getFilesDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            firstLevelDirSize += getDirSize(context.getExternalCacheDir());
        }
        return firstLevelDirSize / 1024.0 / 1024.0;
    }

    private long getDirSize(File dir) {
        long size = 0;
        if (dir != null) {
            File[] subFiles = dir.listFiles();

            // listFiles returns null for unreadable directories, which are skipped here.
            if (subFiles == null) {
                return size;
            }
            for (File file : subFiles) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();
                }
            }
        }
        return size;
    }


    /**
     * 如果超过80m，则清理
     */
    public void clearCacheIfLarge() {
        double size = getCacheSize();
        // The size is in megabytes, so exactly 80.0 (83,886,080 bytes) is not below 80 and
        // triggers clearAll.
        if (size < 80) {
            return;
        }
        clearAll();
    }

    public void clearAll() {
        MyImageLoader.getInstance(context).clearCache();
        clearCache(context);
        clearExternalCache(context);
        clearFiles(context);
    }


    /**
     * 递归删除目录下的文件
     */
    private void deleteDir(File dir) {
        // Only files are deleted. The directory and its subdirectories are walked but left in
        // place, and the result of each delete is ignored.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] subFiles = dir.listFiles();
        if (subFiles == null) {
            return;
        }
        for (File file : subFiles) {
            if (file.isDirectory()) {
                deleteDir(file);
            } else {
                file.delete();
            }
        }
    }
}
