/*
 * An ImageView that masks bitmap images into a circle. setImageDrawable scales a BitmapDrawable to
 * a square, draws a white circle, composites the bitmap into it with SRC_IN and shows the result;
 * other drawables are shown unchanged. Every set then applies the background in mViewBg, which
 * setViewBgTrans switches for later sets. onDestroy clears the background and the image and
 * detaches the drawables' callbacks.
 */
package com.garrofen.mocha.widget;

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

/**
 * 圆形图片
 */
public class CircularImageView extends ImageView{
    
    /**
     * Applied after each setImageDrawable, so changing it affects only later sets.
     */
    private int mViewBg = R.drawable.bg_circular;
    private BitmapDrawable mBitDrawable;
    /**
     * Holds a strong reference to the latest masked bitmap, since getCroppedBitmap hands it out
     * only through a WeakReference.
     */
    private Bitmap mCroppedBitmap;
    
    public CircularImageView(Context context) {
        super(context);
    }
    
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    
    /**
     * 回收资源
     */
    public void onDestroy() {
        
        // Assumes the background is a BitmapDrawable or null.
        BitmapDrawable bd = (BitmapDrawable) getBackground();
        
        // Resource 0 removes the background.
        this.setBackgroundResource(0);
        if (bd != null) {
            bd.setCallback(null);
        }
        
        // This bypasses the overridden setter, so the background cleared above stays cleared.
        super.setImageDrawable(null);
        
        if(mBitDrawable != null){
            mBitDrawable.setCallback(null);
        }
    }
    
    
    @Override
    public void setImageDrawable(Drawable drawable) {
        
        if(drawable instanceof BitmapDrawable){
            
            // Only a BitmapDrawable is masked; other drawables are set as they are. The source
            // is kept in mBitDrawable so onDestroy can detach its callback.
            mBitDrawable = (BitmapDrawable)drawable;
            // The intrinsic width is used as the side of the square, so a 120×80 bitmap with
            // intrinsic width 120 is stretched to 120×120.
            WeakReference<Bitmap> b = getCroppedBitmap(mBitDrawable.getBitmap(),mBitDrawable.getIntrinsicWidth());
            BitmapDrawable bd = new BitmapDrawable(getContext().getResources(),b.get());
            super.setImageDrawable(bd);
            
        }else{
            super.setImageDrawable(drawable);            
        }
        this.setBackgroundResource(mViewBg);
    }

    
    /**
     * The second argument is used as the side length of the square output.
     */
    private WeakReference<Bitmap> getCroppedBitmap(Bitmap bmp, int radius) {
        
        WeakReference<Bitmap> output;
        
        try {
            
            Bitmap sbmp;
            // A bitmap already at that size is masked directly, without a scaled copy.
            if (bmp.getWidth() != radius || bmp.getHeight() != radius) {
                sbmp = Bitmap.createScaledBitmap(bmp, radius, radius, false);
            } else {
                sbmp = bmp;
            }
            
            // ARGB_8888 keeps an alpha channel, so the area outside the circle can stay
            // transparent.
            mCroppedBitmap = Bitmap.createBitmap(sbmp.getWidth(), sbmp.getHeight(), Bitmap.Config.ARGB_8888);
            output = new WeakReference<Bitmap>(mCroppedBitmap);
            
            Canvas canvas = new Canvas(output.get());
            
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.parseColor("#FFFFFF"));
            // Integer halves of the width give centre and radius; for 120 wide the circle is
            // centred at (60,60) with radius 60.
            canvas.drawCircle(sbmp.getWidth() / 2, sbmp.getHeight() / 2, sbmp.getWidth() / 2, paint);
            // SRC_IN keeps bitmap pixels only where the circle was drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(sbmp, rect, rect, paint);
        } catch (Exception e) {
            // If scaling or drawing throws an Exception, the original bitmap is returned unmasked.
            output = new WeakReference<Bitmap>(bmp);
        }
        return output;
    }
    
    /**
     * 设置透明背景
     */
    public void setViewBgTrans() {
        // Takes effect on the next setImageDrawable.
        mViewBg = R.drawable.trans_bg;
    }
    
}
