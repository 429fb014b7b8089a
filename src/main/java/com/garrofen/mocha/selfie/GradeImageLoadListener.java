/*
 * Fills two image views from one loaded bitmap. The big view gets the activity's transformed
 * version, and the small view gets a crop from the bitmap's top-left corner. The other
 * callbacks do nothing.
 */
package com.garrofen.mocha.selfie;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 *加载完成了BIGIMAGEVIEW的图片监听器
 */
final class GradeImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final SelfieGradeActivity activity;//对ACTIVITY的引用
	final ImageView smallImageView;//显示裁剪后图片的ImageView
	final ImageView bigImageView;  //显示处理后完整图片的ImageView

	/**
	 * 构造函数
	 */
	GradeImageLoadListener(SelfieGradeActivity activity, ImageView topImageView,
			ImageView bottomImageView) {
		this.activity = activity;
		// The bottom view receives the crop and the top view receives the full image, so callers
		// must pass them in that order.
		this.smallImageView = bottomImageView;

		this.bigImageView = topImageView;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		//加载图片
		bigImageView.setImageBitmap(SelfieGradeActivity.blurCenterStrip(loadedImage));
		
		int w = loadedImage.getWidth();
		int h = loadedImage.getHeight();
		// The crop keeps a height-to-width ratio equal to the constant. A 600x800 bitmap gives
		// newWidth 673 and newHeight 712; since 712 does not exceed 800, the crop is 600x712. An
		// 800x800 bitmap gives newHeight 949, which exceeds 800, so the crop is 673x800 instead.
		int newWidth = (int) (h / 1.1869918699186992);
		int newHeight = (int) (w * 1.1869918699186992);
		
		if (newHeight > h) {
			Bitmap shotBitmap = Bitmap.createBitmap(loadedImage, 0, 0, newWidth, h);
			smallImageView.setImageBitmap(shotBitmap);
		} else {
			Bitmap shotBitmap = Bitmap.createBitmap(loadedImage, 0, 0, w, newHeight);
			smallImageView.setImageBitmap(shotBitmap);
		}

	}

}
