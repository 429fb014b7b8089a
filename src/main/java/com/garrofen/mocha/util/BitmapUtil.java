/*
 * Two bitmap helpers: roundBitmap masks an image to a rounded rectangle, and compressImage shrinks
 * a photo file so neither side exceeds 3000 pixels, turns it upright from its EXIF orientation and
 * writes it as JPEG. compressImage decodes in two passes: first only the bounds, to choose a
 * sample size, then the pixels. It frees the bitmaps it made before returning.
 */
package com.garrofen.mocha.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {
	/**
	 * Draws an opaque w by h rounded rectangle as a mask and optionally squares off bottom
	 * corners. It then paints src at the origin with SRC_IN, so src pixels survive only where the
	 * mask is. src is not scaled, so it should already be w by h.
	 */
	public static Bitmap roundBitmap(Bitmap src, float radius, int w, int h,
					boolean leftBottomSquare, boolean rightBottomSquare) {
		// Only the alpha of this color matters, since SRC_IN keeps the source colours wherever the
		// mask is opaque.
		final int color = 0xff424242;
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, w, h);
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// Filling the lower-left quarter restores a square corner there; with w 200 and h 100 it
		// covers x 0 to 100 and y 50 to 100.
		if (leftBottomSquare) {
			canvas.drawRect(0, h / 2, w / 2, h, paint);
		}
		if (rightBottomSquare) {
			canvas.drawRect(w / 2, h / 2, w, h, paint);
		}
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, 0, 0, paint);
		return output;
	}

	public static String compressImage(String filePath,String targetPath){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int MAX_LENGTH = 3000;
		int width = options.outWidth;
		int height = options.outHeight;

		int scale = 1;
		if (width > MAX_LENGTH || height > MAX_LENGTH) {
			// The sample size is the larger of the two rounded-up ratios: an 8000 by 6000 photo
			// gives max(3, 2) = 3. The decoder may round this down to a power of two, so the
			// result can still exceed 3000; here it comes out 4000 by 3000.
			scale = Math.max((int) Math.ceil(width * 1.0 / MAX_LENGTH),
					(int) Math.ceil(height * 1.0 / MAX_LENGTH));
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath,
				options);
		if (bitmap == null) {
			return null;
		}
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		int preWidth = 0;
		int preHeight = 0;
		// fit the longer side into MAX_LENGTH, keeping the aspect ratio
		if (width > MAX_LENGTH || height > MAX_LENGTH) {
			// Continuing the example, 4000 by 3000 becomes 3000 by 2250.
			if (width > height) {
				preWidth = MAX_LENGTH;
				preHeight = (int) (height * MAX_LENGTH * 1.0 / width);
			} else {
				preHeight = MAX_LENGTH;
				preWidth = (int) (width * MAX_LENGTH * 1.0 / height);
			}
		} else {
			preWidth = width;
			preHeight = height;
		}
		// When the size is unchanged this may hand back the same bitmap, which is why
		// recycleBitmap checks isRecycled before recycling.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, preWidth,
				preHeight, false);
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		int rotate = 0;
		if (exifInterface != null) {
			// A missing tag yields -1. That value, like any other unlisted value, leaves rotate at
			// 0; only the three pure rotations change it.
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				default:
					break;
			}
		}
		if (rotate != 0) {
			Matrix m = new Matrix();
			m.postRotate(rotate);
			// Rotation runs after scaling, so it works on the smaller bitmap; a 90 or 270 degree
			// turn swaps width and height.
			Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap
					.getWidth(), scaledBitmap.getHeight(), m, true);
			if (rotatedBitmap != scaledBitmap) {
				scaledBitmap.recycle();
			}
			scaledBitmap = rotatedBitmap;
		}
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(targetPath);
			// Writes JPEG at quality 80. targetPath is returned even if opening the file failed
			// and nothing was written.
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		recycleBitmap(scaledBitmap);
		recycleBitmap(bitmap);
		return targetPath;
	}

	/**
	 * Requests a garbage collection on every call, so compressImage triggers two.
	 */
	private static void recycleBitmap(Bitmap bitmap){
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		System.gc();
	}
}
