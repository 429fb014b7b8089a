/*
 * Image view that never shows its drawable as image content. Each drawable's bitmap is rounded
 * through BitmapUtil.roundBitmap and set as the view's background. The radius and a corner flag
 * come from the RoundedCornerImageView styleable attributes.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.BitmapRecycler;
import com.garrofen.mocha.util.BitmapUtil;

public class PostRoundedCornerImageView extends ImageView{
	
	private float cornerRadius;
	private boolean cornerFlag;
	private float density;
	
	
	public PostRoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.RoundedCornerImageView);
		// Attribute index 0 is the radius, defaulting to 6 dp in pixels. At density 2.0 that is 12
		// px.
		cornerRadius = a.getDimension(0, 6*density);
		new StringBuilder("mCornerRadius = ").append(cornerRadius);
		// Attribute index 1, default false, is passed as both flag arguments of roundBitmap.
		cornerFlag = a.getBoolean(1, false);
		a.recycle();
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		// Any non-null drawable is cast to BitmapDrawable, so other drawable kinds throw a
		// ClassCastException. A null drawable changes nothing and leaves the old background.
		if(drawable!=null){
			BitmapDrawable bd = ((BitmapDrawable)drawable);
			Bitmap bitmap = BitmapUtil.roundBitmap(bd.getBitmap(), cornerRadius,bd.getIntrinsicWidth(), bd.getIntrinsicHeight() ,cornerFlag , cornerFlag);
			// When the caller passes the same drawable the view already holds, it is cleared and
			// handed to BitmapRecycler after rounding.
			if(this.getDrawable() == drawable){
				//传入的图片与当前图片相同时，回收该图片
				super.setImageDrawable(null);
				BitmapRecycler.recycleDrawable(bd);
			}
			super.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(),bitmap));
		}
	}
}
