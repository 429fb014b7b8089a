/*
 * Loads the picker's thumbnails through the shared image loader: init() sets the display options
 * once the loader is configured, and scrollListener pauses loading while a list flings.
 */
package com.github.quarevan.selectimages.util;

import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ImageLoaderController {
    public static final AbsListView.OnScrollListener scrollListener =
            new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
    private static DisplayImageOptions options;

    public static void init() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    // Shows the image file at path in the view.
    public static void display(String path, ImageView view) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(view.getContext()));
        }
        if (options == null) {
            init();
        }
        ImageLoader.getInstance().displayImage("file://" + path, view, options);
    }
}
