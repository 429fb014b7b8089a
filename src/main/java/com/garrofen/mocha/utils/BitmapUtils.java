/*
 * Image helpers: one masks a bitmap into a rounded rectangle with chosen corners kept square, two
 * write a bitmap to a file and return its absolute path, and one makes a shrunken, blurred copy
 * through the RenderScript blur intrinsic. The methods share no state, and each can be called on
 * its own.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    /**
     * Draws an opaque mask first, then draws the source through it with SRC_IN, so only pixels
     * under the mask survive. A true flag means that corner stays square, not rounded. The source
     * is drawn at 0,0 without scaling, so anything beyond newWidth by newHeight is cut off, and a
     * smaller source leaves the rest transparent.
     */
    public static Bitmap drawRoundedCorners(Bitmap bitmap, float corner, int newWidth, int newHeight, boolean topLeft,
                                            boolean topRight, boolean btmLeft, boolean btmRight) {
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, newWidth, newHeight);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas, so everything outside the mask ends up
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        // The mask colour only supplies coverage; SRC_IN keeps the source's colours, so this value
        // never shows in the output.
        paint.setColor(color);
        canvas.drawRoundRect(rectF, corner, corner, paint);
        // Selected corners are squared off again
        if (topLeft) {
            // Each flag fills one quadrant. For a 200 by 100 output, topLeft covers 0,0 to 100,50,
            // which hides the rounded arc in that corner.
            canvas.drawRect(0, 0, newWidth / 2, newHeight / 2, paint);
        }
        if (topRight) {
            canvas.drawRect(newWidth / 2, 0, newWidth, newHeight / 2, paint);
        }
        if (btmLeft) {
            canvas.drawRect(0, newHeight / 2, newWidth / 2, newHeight, paint);
        }
        if (btmRight) {
            canvas.drawRect(newWidth / 2, newHeight / 2, newWidth, newHeight, paint);
        }

        // SRC_IN must be set only after the mask is drawn; set earlier, the mask itself would be
        // clipped against the empty canvas and nothing would show.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    public static String saveAsJpeg(String path, Bitmap bitmap, int quality) {
        return saveBitmap(path, bitmap, quality, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Returns the absolute path of the written file, or null if any step throws; the error is only
     * printed. quality follows Bitmap.compress, from 0 to 100, and lossless formats such as PNG
     * ignore it.
     */
    public static String saveBitmap(String path, Bitmap bitmap, int quality,
                                    Bitmap.CompressFormat format) {
        String filepath = null;
        try {
            File file = FileUtils.ensureParentDir(path);
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(format, quality, os);
            os.close();
            filepath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filepath;
    }

    /**
     * Blurs a copy scaled to 40 percent of each side, so a 1000 by 500 source comes back as a 400
     * by 200 bitmap. The result keeps that reduced size. On that smaller copy the radius-10 blur
     * covers more of the image and costs less to run. Scaling uses no filtering, and a new
     * RenderScript context is created and destroyed on every call.
     */
    public static Bitmap blurBitmap(Context context, Bitmap sourceBitmap) {
        Bitmap inBitmap = Bitmap.createScaledBitmap(sourceBitmap, Math.round(sourceBitmap.getWidth() * 0.4f), Math.round(sourceBitmap.getHeight() * 0.4f), false);
        Bitmap outBitmap = Bitmap.createBitmap(inBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inAlloc = Allocation.createFromBitmap(rs, inBitmap);
        Allocation outAlloc = Allocation.createFromBitmap(rs, outBitmap);
        intrinsicBlur.setRadius(10);
        intrinsicBlur.setInput(inAlloc);
        intrinsicBlur.forEach(outAlloc);
        // The result must be copied back before the allocations and the context are destroyed
        // below.
        outAlloc.copyTo(outBitmap);
        inAlloc.destroy();
        outAlloc.destroy();
        intrinsicBlur.destroy();
        rs.destroy();
        return outBitmap;
    }
}
