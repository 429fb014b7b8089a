/*
 * Stand-in for the Weibo SDK image object (com.sina.weibo.sdk.api.ImageObject): g holds the image
 * bytes, which a(Bitmap) fills with the bitmap as JPEG.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public byte[] g;

    public void a(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        g = out.toByteArray();
    }
}
