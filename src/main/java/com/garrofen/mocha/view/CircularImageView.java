/*
 * ImageView that turns each bitmap drawable it receives into a circle-masked copy and always shows
 * a fixed background resource behind it. setImageDrawable sends the drawable's bitmap through
 * makeCircle, which scales it to a square of the drawable's intrinsic width and keeps only the
 * pixels inside a centred circle. recycle detaches the callbacks of the background and of the last
 * drawable passed in, and clears both image and background.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garrofen.mocha.R;

import java.lang.ref.WeakReference;

public class CircularImageView extends ImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
    }
	/**
     * Will make the given Bitmap circular, by cropping it to a circle in the
     * center of the image.
     * 
     * @param bitmap
     *            the bitmap to crop
     * @param size
     *            the width/height the bitmap is scaled to
     * @return the cropped bitmap, or the given bitmap if cropping fails
     */
    private WeakReference<Bitmap> makeCircle(final Bitmap bitmap,final int size) {
        WeakReference<Bitmap> outBitmap;
        try {
            Bitmap scaled;
            // The source is reused only when it is already size by size; anything else is scaled
            // to a square, so non-square images are stretched rather than cropped.
            if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
                scaled = bitmap;
            } else {
                scaled = Bitmap.createScaledBitmap(bitmap, size, size, false);
            }

            circleBitmap = Bitmap.createBitmap(scaled.getWidth(),
            		scaled.getHeight(), Bitmap.Config.ARGB_8888);
            outBitmap = new WeakReference<Bitmap>(circleBitmap);
            Canvas canvas = new Canvas(outBitmap.get());

            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, scaled.getWidth(), scaled.getHeight());

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // The canvas starts fully transparent, so pixels outside the circle stay clear.
            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(Color.parseColor("#BAB399"));
            // Circle centred on the square with a radius of half the width; e.g. size 100 gives
            // centre (50, 50) and radius 50. Its fill colour only shapes the mask.
            canvas.drawCircle(scaled.getWidth() / 2, scaled.getHeight() / 2, scaled.getWidth() / 2, paint);
            // SRC_IN keeps the bitmap's pixels only where the circle was drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(scaled, rect, rect, paint);
        } catch (Exception ex) {
            // Any exception, such as a null bitmap or a size of 0, falls back to the original,
            // unmasked bitmap.
            outBitmap = new WeakReference<Bitmap>(bitmap);
        }
        return outBitmap;
    }
	
	/**
	 * Last BitmapDrawable passed to setImageDrawable, kept so recycle can detach its callback.
	 */
	private BitmapDrawable drawable;
	private Bitmap circleBitmap;
    public final void recycle() {
        // The cast assumes the background is either a BitmapDrawable or null.
        BitmapDrawable image = (BitmapDrawable) getBackground();

        setBackgroundResource(0);
        if (image != null) {
            image.setCallback(null);
        }
        super.setImageDrawable(null);
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }
    @Override
    public void setImageDrawable(Drawable dr) {
	   if(dr instanceof BitmapDrawable){
			// Only a BitmapDrawable is masked; other drawables are set as they are.
			drawable = ((BitmapDrawable)dr); 
			// The intrinsic width is used for both sides, so the result is square even when the
			// image is wide.
			WeakReference<Bitmap> weakRefBitmap = makeCircle(drawable.getBitmap(),drawable.getIntrinsicWidth());
			BitmapDrawable result = new BitmapDrawable(getContext().getResources(), weakRefBitmap.get());
			super.setImageDrawable(result);
			setBackgroundResource(R.drawable.touxiang_bg);
	   }else{
		   super.setImageDrawable(dr);
		   setBackgroundResource(R.drawable.touxiang_bg);
	   }
    }
}
