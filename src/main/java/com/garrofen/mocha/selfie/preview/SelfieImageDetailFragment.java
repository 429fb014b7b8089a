/*
 * Shows one selfie image full screen. newInstance puts the URL into the arguments and onCreate
 * reads it back. onCreateView inflates the layout and attaches mAttacher, with a tap listener, to
 * the image view. onActivityCreated then builds the display options and starts loading the image.
 * ImageLoadListener reads progressBar and mAttacher from this fragment, so both must be set in
 * onCreateView before the load begins.
 */
package com.garrofen.mocha.selfie.preview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.garrofen.mocha.R;

/**
 * 爱自拍图片详情Fragment。
 */
public class SelfieImageDetailFragment extends Fragment {
	/**
	 * URL that onCreate reads from the "url" argument; it is null when the fragment has no
	 * arguments.
	 */
	private String mImageUrl;

	/**
	 * 私有字段：展示的图片控件。
	 */
	private ImageView mImageView;

	/**
	 * 字段：图片加载时的进度条。
	 */
	ProgressBar progressBar;
	
	private com.nostra13.universalimageloader.core.DisplayImageOptions mOptions;
	private com.nostra13.universalimageloader.core.ImageLoader mImageLoader;
	uk.co.senab.photoview.PhotoViewAttacher mAttacher;

	/**
	 * Factory that passes the URL through the arguments Bundle under the key "url", which is the
	 * key onCreate reads.
	 */
	public static SelfieImageDetailFragment newInstance(String imageUrl) {
		final SelfieImageDetailFragment f = new SelfieImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	/**
	 * 覆写：Activity创建后触发。
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.mImageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		//全局的ImageLoader不一定是被初始化过的，那我们在第一次使用时需要初始化ImageLoader
		if (!mImageLoader.isInited()) {
			mImageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		}
		//显示图片的配置
		final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder baseBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		baseBuilder.cacheOnDisk(true);
		baseBuilder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
		
		final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder configBuilder = baseBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		configBuilder.considerExifParams(true);
		configBuilder.cacheInMemory(true);
	
		mOptions = configBuilder.build();
		
		// Adds a size suffix to the request URL depending on which host substring the URL
		// contains. The first match wins, and any other URL is loaded unchanged. mImageUrl itself
		// is never modified.
		String sendurl= mImageUrl;
		if(mImageUrl.contains("upaiyun.com")){
		 sendurl = mImageUrl+ "!w1024";
		 }
		else if (mImageUrl .contains("v.photos.example")) {
			sendurl = mImageUrl+"?imageView2/2/w/1024";
		}
		// This runs after onCreateView in the fragment lifecycle, so mImageView and progressBar
		// already exist when the listener reacts.
		mImageLoader.displayImage(sendurl, this.mImageView,
			this.mOptions,new ImageLoadListener(this));
	}

	/**
	 * 覆写：Fragment创建时触发。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mImageUrl = getArguments() != null
				? getArguments().getString("url") : null;
	}

	/**
	 * 覆写：Fragment创建后触发。
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment,
				container, false);
		this.mImageView = (ImageView) v.findViewById(R.id.image);
		mAttacher = new uk.co.senab.photoview.PhotoViewAttacher(mImageView);
		mAttacher.setOnViewTapListener(new FragmentTapListener(this));
		
		this.progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}
}
