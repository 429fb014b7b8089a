/*
 * Last guide page: it hides its boxes, gift, package, money and pop-up text on creation. Each time
 * the activity calls animate(), it replays a timed drop-in sequence. animate() posts four
 * runnables that call back into the package-private show helpers at 0, 200, 300 and 1000 ms.
 * Leaving the page hides everything again, so the next visit replays the sequence, and the enter
 * button finishes the host activity.
 */
package com.garrofen.mocha.guide;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrofen.mocha.R;

public class Guide4Fragment extends GuideBaseFragment {
	View mGuidePopText;
	View mGuideBox1;
	View mGuideBox1Shadow;
	View mGuideBox2;
	View mGuideBox2Shadow;
	View mGuideGift;
	View mGuideGiftShadow;
	View mGuidePackage;
	View mGuidePackageShadow;
	View mGuideMoney;

	/**
	 * Drops a view in with a bounce and makes it visible. When the fragment is detached it does
	 * nothing, so a late runnable leaves the view hidden.
	 */
	final void animatView(View view){
		Activity activity = getActivity();
		if(activity == null) return;
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_in_top_bounce);
		view.startAnimation(animation);
		view.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Works like animatView but uses the scale-and-fade animation; it is used for the shadows and
	 * the pop-up text.
	 */
	final void scaleAlphaInView(View view){
		Activity activity = getActivity();
		if(activity == null) return;
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_in_alpha);
		view.startAnimation(animation);
		view.setVisibility(View.VISIBLE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_guide_page_four, container, false);

		mGuideBox1 = root.findViewById(R.id.guide_box1);
		mGuideBox1Shadow = root.findViewById(R.id.guide_box1_shadow);
		mGuideBox2 = root.findViewById(R.id.guide_box2);
		mGuideBox2Shadow = root.findViewById(R.id.guide_box2_shadow);
		mGuideMoney = root.findViewById(R.id.guide_money);
		mGuideGift = root.findViewById(R.id.guide_gift);
		mGuideGiftShadow = root.findViewById(R.id.guide_gift_shadow);
		mGuidePackage = root.findViewById(R.id.guide_package);
		mGuidePackageShadow = root.findViewById(R.id.guide_package_shadow);
		
		mGuidePopText = root.findViewById(R.id.guide_pop_text);

		root.findViewById(R.id.guide_enter).setOnClickListener(new FinishClickListener(this));
		hideViews();
		return root;
	}

	/**
	 * The new Handler binds to the calling thread's looper, which is the main thread when the
	 * activity's page-select task calls this. The delays stagger the entrance: boxes at once,
	 * package and gift at 200 ms, money at 300 ms, text at 1000 ms.
	 */
	@Override
	public void animate() { 
		Handler handler = new Handler();
		handler.postDelayed(new ShowBoxesRunnable(this), 0);
		handler.postDelayed(new ShowPackageGiftRunnable(this), 200);	
		handler.postDelayed(new ShowMoneyRunnable(this), 300);	
		handler.postDelayed(new ShowPopTextRunnable(this), 1000);
	}

	/**
	 * 隐藏元素
	 */
	private void hideViews()
	{
		mGuideGift.setVisibility(View.GONE);
		mGuideGiftShadow.setVisibility(View.GONE);
		mGuideMoney.setVisibility(View.GONE);
		mGuideBox2.setVisibility(View.GONE);
		mGuideBox2Shadow.setVisibility(View.GONE);
		mGuideBox1.setVisibility(View.GONE);
		mGuideBox1Shadow.setVisibility(View.GONE);
		mGuidePackage.setVisibility(View.GONE);
		mGuidePackageShadow.setVisibility(View.GONE);
		mGuidePopText.setVisibility(View.GONE);
	}
	
	@Override
	public int getRootViewId() {
		return R.id.layout_guide_four;
	}

	@Override
	public int[] getViewIds() {
		return new int[] {R.id.guide_4_chajuan,R.id.guide_text, R.id.guide_pop_text};
	}
	
	/*
	 * 页面不可见时隐藏元素，再次进入时可以重新播放动画
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// mGuideGift is null until onCreateView runs, and the pager can send this hint before that
		// happens.
		if(!isVisibleToUser && mGuideGift != null)
		{
			hideViews();
		}
		super.setUserVisibleHint(isVisibleToUser);	
	}

}
