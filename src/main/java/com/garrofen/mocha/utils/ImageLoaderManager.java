/*
 * Keeps one shared Universal Image Loader whose two-argument displayImage always applies the same
 * display options. The first getInstance call builds those options: one placeholder drawable for
 * empty, failed and loading states, memory caching, EXIF-based rotation and RGB_565 decoding. If
 * the loader is not yet initialised, that same call also configures it from the given Context.
 * Later calls return the same object and ignore their Context argument.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.garrofen.mocha.R;

public class ImageLoaderManager extends ImageLoader {
    /**
     * Volatile, so the unlocked first null check in getInstance sees a fully built manager, never
     * a half-initialised one.
     */
    private static volatile ImageLoaderManager instance = null;

    /**
     * 存放这个内存缓存的图片的相关属性
     */
    public static DisplayImageOptions displayOptions;

    /**
     * Double-checked locking: only the first caller that still finds instance null inside the lock
     * builds the options and runs init, so both happen once per process.
     */
    public static ImageLoaderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    ImageLoaderManager manager = new ImageLoaderManager();
                    displayOptions = new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(R.drawable.sample)
                            .showImageOnFail(R.drawable.sample)
                            .showImageOnLoading(R.drawable.sample)
                            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                            .considerExifParams(true)// 设置图片可以旋转
                            .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                            .build();
                    if (!manager.isInited()) {

                        // Bounds cached copies to 400x400 pixels and the disk cache to 50 * 1024 *
                        // 1024 = 52,428,800 bytes. Loads run on three threads at lowered priority,
                        // taking the newest request first.
                        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                         .memoryCacheExtraOptions(400, 400)
                         .diskCacheExtraOptions(400, 400, null)
                         .threadPriority(Thread.NORM_PRIORITY - 2)
                         .threadPoolSize(3)//线程池大小
                         .denyCacheImageMultipleSizesInMemory()
                         .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                         .diskCacheSize(50 * 1024 * 1024)//磁盘缓存大小
                         .tasksProcessingOrder(QueueProcessingType.LIFO)
                         .build();

                        manager.init(config);
                    }
                    // Published only after options and configuration are set, so a thread that
                    // sees a non-null instance can display images at once.
                    instance = manager;
                }
            }
        }
        return instance;
    }

    protected ImageLoaderManager() {
        super();
    }

    @Override
    public void displayImage(String uri, ImageView imageView) {
        // Routes the plain overload through the shared options, so callers get the placeholders
        // and caching without passing options themselves.
        super.displayImage(uri, imageView, displayOptions);
    }
}
