/*
 * Round avatar with a small role badge, built from the view_user_head layout. Sizes and the border
 * come from layout attributes, and images are loaded by URL-like strings through the
 * ProductImageLoader instance that getInstance returns.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.util.CommonUtils2;

public class UserHeadView extends RelativeLayout {
	private CircularImageView avatarView;
	private ImageView roleView;
	private ProductImageLoader imageLoader;

	public UserHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_user_head_legacy, this, true);
		avatarView = (CircularImageView) findViewById(R.id.user_head_image);
		roleView = (ImageView) findViewById(R.id.user_role);
		imageLoader = ProductImageLoader.getInstance(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserHeadView);
		// getDimension returns pixels. The defaults 54, 18 and 3 are used as raw pixels, with no
		// dp scaling, when the attributes are absent.
		float headSize = typedArray.getDimension(0, 54);
		float roleSize = typedArray.getDimension(1, 18);
		int borderWidth = (int) typedArray.getDimension(2, 3);
		typedArray.recycle();
		LayoutParams avatarParams = (LayoutParams) avatarView.getLayoutParams();
		new StringBuilder("height = ").append(CommonUtils2.dipToPx(context, headSize));
		// Width and height both use one value, so the avatar is always square, which suits the
		// circular image view.
		avatarParams.height = (int) headSize;
		avatarParams.width = (int) headSize;
		avatarView.setLayoutParams(avatarParams);
		// The border is made from padding on every side, so the image is drawn borderWidth pixels
		// inside the avatar's square.
		avatarView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
		
		// The role badge is sized square as well, from attribute index 1.
		LayoutParams roleParams = (LayoutParams) roleView.getLayoutParams();
		roleParams.height = (int) roleSize;
		roleParams.width = (int) roleSize;
		roleView.setLayoutParams(roleParams);
	}
	
	public void setHeadImage(String headImage) {
		// Loading goes through the loader's displayThumbnail100 with the given string.
		imageLoader.displayThumbnail100(avatarView, headImage);
	}
	
	public void setUserRole(String value) {
		// The old badge is cleared first, so it does not show while a new one loads, or stay
		// behind when the badge is hidden.
		roleView.setImageDrawable(null);
		// Null or empty means no role, and the badge is removed from layout with GONE.
		if (value == null || value.equals("")) {
			roleView.setVisibility(View.GONE);
		} else {
			imageLoader.displayImage(roleView, value);
			roleView.setVisibility(View.VISIBLE);
		}
	}
}
