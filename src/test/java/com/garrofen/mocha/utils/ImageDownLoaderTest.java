/*
 * Checks that ImageDownLoader keeps recently shown images in memory and lets old ones go. Each
 * image is first written to the disk cache file that the loader looks up, named by the hash code
 * of its url. Because the file already exists, loadImage must give the listener its Drawable
 * before it returns. Returning the same Drawable instance means memory; a new instance means it
 * was read again from the file.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDownLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Shows the label at the url, already saved in the disk cache, and returns what the listener got. */
    private Drawable show(int label) throws Exception {
        String url = "http://img.app.example/label/" + label + ".png";
        // The file name must match the loader's cache naming, or the loader would try to download
        // the image.
        File file = new File(ImageDownLoader.getImageCacheDir(context), "" + url.hashCode());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 × 8 PNG is enough for a decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final Drawable[] shown = new Drawable[1];
        ImageDownLoader.loadImage(url, context, new ImageDownLoader.ImageDownLoadedListener() {
            @Override
            public void downloaded(Drawable image) {
                shown[0] = image;
            }
        });
        // The listener must already have run here, because no downloading or waiting happens.
        assertNotNull(shown[0]);
        return shown[0];
    }

    @Test
    public void imagesSeenLongAgoAreLetGoWhileTheRecentOnesStayInMemory() throws Exception {
        Drawable first = show(0);
        Drawable last = null;
        // Shows 200 more images after the first, enough for the first to be dropped from memory.
        for (int label = 1; label <= 200; label++) {
            last = show(label);
        }

        assertSame(last, show(200)); // the recent one from memory
        // A new instance shows the first image was no longer held and was decoded again.
        assertNotSame(first, show(0)); // the old one no longer held; read again from its file
    }
}
