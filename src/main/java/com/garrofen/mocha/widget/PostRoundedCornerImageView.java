/*
 * Shows its image with rounded corners by passing each bitmap through a rounding helper and
 * setting the result as the view's background. The radius and the top-only option come from XML
 * attributes.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.BitmapRecycler;
import com.garrofen.mocha.utils.BitmapUtils;
import com.garrofen.mocha.utils.LogUtils2;

/**
 * 自定义的图片，四个角是圆的
 */
public class PostRoundedCornerImageView extends ImageView
{
	
	private float mCornerRadius = 6.0f;
	private boolean mOnlyTop = false;
	
	private float mDensity; // 屏幕的密度
	
	public PostRoundedCornerImageView(Context context,
			
			AttributeSet attrs) {
			super(context, attrs);
			mDensity = context.getResources().getDisplayMetrics().density;
			TypedArray a = context.obtainStyledAttributes(attrs,
			R.styleable.RoundedCornerImageView);
			// Index 0 of the styleable holds the radius. The default is 6 dp converted to pixels,
			// e.g. 6 x 2.0 density = 12 px.
			mCornerRadius = a.getDimension(0, mCornerRadius * mDensity);
			LogUtils2.debug(this, "mCornerRadius = " + mCornerRadius);
			mOnlyTop = a.getBoolean(1, false);
			a.recycle();

	}


	@Override
	public void setImageDrawable(Drawable drawable)
	{
		if (drawable != null )
		{
			// Expects a BitmapDrawable, and any other drawable type fails this cast. A null
			// drawable is ignored, so the current picture stays.
			BitmapDrawable bd = (BitmapDrawable)drawable;
			Bitmap b = bd.getBitmap();
			b = BitmapUtils.drawRoundedCorners(b, mCornerRadius, 
					bd.getIntrinsicWidth(), bd.getIntrinsicHeight(), 
					false, false, mOnlyTop, mOnlyTop);
			// Rounding has already produced a new bitmap, so if this drawable is the current image
			// it is cleared first and its bitmap can then be recycled.
			if (getDrawable() == drawable)
			{
				super.setImageDrawable(null);
				BitmapRecycler.recycleDrawable(bd);
			}
			super.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), b));
		}
	}


}
