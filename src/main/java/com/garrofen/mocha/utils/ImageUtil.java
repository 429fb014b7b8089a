/*
 * Image files before upload: their EXIF rotation, their type as an extension, their size without
 * decoding the pixels, and a compressed copy (at most 1280px on the long side) to send.
 */
package com.garrofen.mocha.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtil {
    static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 85;

    /** 0, 90, 180 or 270 from the file's EXIF orientation; 0 when there is none. */
    public static int readExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Width and height of the stored pixels, read without decoding them. */
    public static BitmapFactory.Options getImageBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** "png", "gif" or "webp" by the file's content, else "jpg". */
    public static String getImageExtension(String path) {
        String mime = getImageBounds(path).outMimeType;
        if ("image/png".equals(mime)) {
            return "png";
        } else if ("image/gif".equals(mime)) {
            return "gif";
        } else if ("image/webp".equals(mime)) {
            return "webp";
        }
        return "jpg";
    }

    /**
     * The image to upload: gifs as they are, others scaled down by powers of two until the long
     * side is at most 1280px and compressed as PNG ("png") or JPEG.
     */
    public static InputStream compressImageToStream(String path, String ext) throws IOException {
        if ("gif".equals(ext)) {
            return new FileInputStream(path);
        }
        BitmapFactory.Options bounds = getImageBounds(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new FileInputStream(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress("png".equals(ext) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        bitmap.recycle();
        return new ByteArrayInputStream(out.toByteArray());
    }

    static int sampleSize(int width, int height) {
        int sample = 1;
        while (Math.max(width, height) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
