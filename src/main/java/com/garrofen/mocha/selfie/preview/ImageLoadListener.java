/*
 * Load callbacks for the image of SelfieImageDetailFragment. The start callback shows the
 * fragment's progress bar. The failure callback turns the reason into a short toast. The
 * completion callback hides the bar and calls mAttacher.update().
 */
package com.garrofen.mocha.selfie.preview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

/**
 * 图片加载监听器。
 */
final class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	/**
	 * 字段：外部类SelfieImageDetailFragment实例引用。
	 */
	final SelfieImageDetailFragment fragment;

	/**
	 * 构造函数：图片加载监听器。
	 * 
	 * @param fragment 外部类SelfieImageDetailFragment实例。
	 */
	ImageLoadListener(SelfieImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 覆写接口：图片加载开始。
	 */
	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		this.fragment.progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据加载失败原因显示相关原因。
	 */
	@Override
	public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failedReason) {
		String message = null;
		// Each known reason gets its own message. UNKNOWN and any unlisted value both fall back to
		// the same text.
		switch (failedReason.getType()) {
			case IO_ERROR: {
				message = "下载错误";
				break;
			}
			case DECODING_ERROR: {
				message = "图片无法显示";
				break;
			}
			case NETWORK_DENIED: {
				message = "网络有问题，无法下载";
				break;
			}
			case OUT_OF_MEMORY: {
				message = "图片太大无法显示";
				break;
			}
			case UNKNOWN: {
				message = "未知的错误";
				break;
			}
			default:
				message = "未知的错误";
				break;
		}
		// When the fragment is no longer attached to an activity, neither the toast nor the hiding
		// of the progress bar happens.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
			fragment.progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 覆写接口：图片加载完成-移除进度条。
	 */
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		this.fragment.progressBar.setVisibility(View.GONE);
		this.fragment.mAttacher.update();
	}
}
