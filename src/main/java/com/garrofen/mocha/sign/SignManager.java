/*
 * Sets up Fresco image loading with a disk cache under the app's data directory and a progressive
 * JPEG decoding policy. initFresco resolves the directory through getAppDataDir, builds the disk
 * cache config and the pipeline config, and passes them to Fresco.initialize. Fresco must be
 * initialized before any Fresco-backed view loads an image.
 */
package com.garrofen.mocha.sign;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import java.io.File;

/**
 * Initializes Fresco with a disk cache under the app's data directory.
 */
public class SignManager {
    /**
     * 1024 * 1024 * 40 = 41,943,040 bytes (40 MiB), used as the cap when disk space is low.
     */
    static private long MAX_CACHE_SIZE = 1024 * 1024 * 40;
    /**
     * 20 MiB, used as the cap when disk space is very low.
     */
    static private long LOW_DISK_CACHE_SIZE = 1024 * 1024 * 20;

    public static void initFresco(Context context) {
        File cacheDirectory = new File(getAppDataDir(context));
        // The cache folder is MochaImageCache inside the data directory, capped at 100 MiB
        // normally, 40 MiB on low disk and 20 MiB on very low disk.
        DiskCacheConfig diskCacheConfig =
                DiskCacheConfig.newBuilder(context).setBaseDirectoryPath(cacheDirectory).setBaseDirectoryName("MochaImageCache")
                        .setMaxCacheSize(100 * 1024 * 1024).setMaxCacheSizeOnLowDiskSpace(MAX_CACHE_SIZE).setMaxCacheSizeOnVeryLowDiskSpace(LOW_DISK_CACHE_SIZE).build();

        ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegConfig() {
            @Override
            public int getNextScanNumberToDecode(int scanNumber)
            {
                // Decodes every second scan, so from scan 1 the next decoded scan is 3, then 5.
                return scanNumber + 2;
            }

            @Override
            public QualityInfo getQualityInfo(int scanNumber)
            {
                // Scan 3 is not good enough and scan 5 is; the last argument marks no scan as full
                // quality.
                boolean isGoodEnough = (scanNumber >= 5);
                return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
            }
        };

        ImagePipelineConfig imagePipelineConfig =
                ImagePipelineConfig.newBuilder(context).setMainDiskCacheConfig(diskCacheConfig).setProgressiveJpegConfig(progressiveJpegConfig).build();

        Fresco.initialize(context, imagePipelineConfig);
    }

    private static String getAppDataDir(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Fallback if the lookup below fails: the bare package name, used as a relative path.
        String dataDir = packageName;

        try {
            // Flags 0 ask for no extra package data; only applicationInfo.dataDir is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,0);
            dataDir = packageInfo.applicationInfo.dataDir;
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.w("yourtag", "Error Package name not found ", e);
        }

        return dataDir;
    }
}
