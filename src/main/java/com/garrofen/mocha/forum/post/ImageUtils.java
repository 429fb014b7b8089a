/*
 * Reads image bounds and EXIF rotation, picks a file extension, and recompresses an image file
 * into an in-memory stream. The quality and downsampling depend on the image's shorter side.
 * compressToStream does a bounds-only pass, chooses its settings, then decodes through
 * decodeSampled and encodes PNG or JPEG.
 */
package com.garrofen.mocha.forum.post;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class ImageUtils
{
    final private static Bitmap decodeSampled(String imagePath, int sampleSize) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opt);

        opt.inSampleSize = sampleSize;
        opt.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, opt);

        } catch (OutOfMemoryError e) {
            e.getMessage();
            opt.inSampleSize = sampleSize * 2;
            bitmap = BitmapFactory.decodeFile(imagePath, opt);
        }

        return bitmap;
    }

    final public static BitmapFactory.Options readBounds(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);
        return options;
    }

    final public static InputStream compressToStream(String imagePath, String format) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opt);
        // Example: a 4000x3000 photo has a shorter side of 3000, so it is halved with inSampleSize
        // 2 and saved at 75; a 2000x1500 photo (1500) is kept at full size and saved at 80.
        int size = Math.min(opt.outWidth, opt.outHeight);
        int quality = 100;
        int sampleSize = 1;

        if (size < 800) {
            quality = 100;
        } else if (size >= 800 && size <= 1900) {
            quality = 80;
        } else if (size > 1900 && size <= 2100) {
            quality = 70;
        } else if (size > 2100) {
            quality = 75;
            sampleSize = 2;
        }

        Bitmap bitmap = decodeSampled(imagePath, sampleSize);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Only the exact string "png" selects PNG, whose encoder ignores quality; anything else,
        // including "PNG", gives JPEG.
        if (bitmap != null && format.equals("png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
        } else if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        // toByteArray copies the buffer, so recycling the bitmap and closing bos afterwards leave
        // the returned stream intact.
        ByteArrayInputStream stream = new ByteArrayInputStream(bos.toByteArray());

        if (bitmap != null) bitmap.recycle();
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    public final static int readExifRotation(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // A missing tag defaults to 1. That value, any value other than the three rotations,
            // and any IOException all give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90 :
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180 :
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270 :
                    return 270;

                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public final static String getImageExtension(final String filename) {
        String extension = "jpg";
        int pos = filename.lastIndexOf(".");

        // A name with no dot, or with its only dot at index 0, falls back to "jpg".
        if (pos <= 0) {
            return extension;
        }

        String ext = filename.substring(pos + 1, filename.length());

        // The extension is returned in its original case: "a.PNG" gives "PNG", while "a.gif" gives
        // "jpg".
        if (ext.toLowerCase(Locale.getDefault()).equals("jpg") ||
                ext.toLowerCase(Locale.getDefault()).equals("png") )
        {
            return ext;
        }

        return extension;
    }
}
