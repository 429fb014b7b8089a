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

import com.b.a.b.e_2;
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
	
	private com.b.a.b.c_2 mOptions;
	private com.b.a.b.d_2 mImageLoader;
	d.a.a.a.e mAttacher;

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

		this.mImageLoader = com.b.a.b.d_2.a();
		//全局的ImageLoader不一定是被初始化过的，那我们在第一次使用时需要初始化ImageLoader
		if (!mImageLoader.b()) {
			mImageLoader.a(e_2.a(getActivity()));
		}
		//显示图片的配置
		final com.b.a.b.c_2.a_2 baseBuilder = new com.b.a.b.c_2.a_2();
		baseBuilder.i=true;
		baseBuilder.j = com.b.a.b.a.d_2.EXACTLY;
		
		final com.b.a.b.c_2.a_2 configBuilder = baseBuilder.a(Bitmap.Config.RGB_565);
		configBuilder.m = true;
		configBuilder.h = true;
	
		mOptions = configBuilder.a();
		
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
		mImageLoader.a(sendurl, this.mImageView,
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
		mAttacher = new d.a.a.a.e(mImageView);
		mAttacher.j = new FragmentTapListener(this);
		
		this.progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}
}
