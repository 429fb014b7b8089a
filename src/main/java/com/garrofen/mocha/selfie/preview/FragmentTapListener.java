/*
 * Tap handler for the image in SelfieImageDetailFragment. It toggles the title bar and the content
 * layout of the hosting SelfieImagePreviewActivity together.
 */
package com.garrofen.mocha.selfie.preview;

import android.view.View;

import com.garrofen.mocha.util.AnimationHelper;

/**
 * Fragment内容区域点击监听器。
 */
final class FragmentTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	/**
	 * 字段：外部类SelfieImageDetailFragment实例引用。
	 */
	final SelfieImageDetailFragment fragment;

	/**
	 * 构造函数：爱自拍图片详情Fragment内容区域点击监听器。
	 * 
	 * @param fragment 外部类SelfieImageDetailFragment实例。
	 */
	FragmentTapListener(SelfieImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 覆写：点击事件。
	 */
	@Override
	public final void onViewTap(View view, float x, float y) {
		/**
		 * 拿到爱自拍图片浏览活动页。
		 */
		final SelfieImagePreviewActivity activity = (SelfieImagePreviewActivity) this.fragment.getActivity();

		// The title bar's visibility decides both animations. If the bar is shown, it slides out
		// at the top and the content layout slides out at the bottom; otherwise both slide back
		// in. The cast above requires the fragment to be hosted by SelfieImagePreviewActivity.
		if (activity.titleBar.isShown()) {
			AnimationHelper.fadeOutSlideTop(activity.titleBar, null);
			AnimationHelper.fadeOutSlideBottom(activity.contentLayout, null, null);
		} else {
			AnimationHelper.fadeInSlideTop(activity.titleBar, null);
			AnimationHelper.fadeInSlideBottom(activity.contentLayout, null);
		}
	}
}
