/*
 * First guide page: it inflates its layout, hides five illustration views, and then slides them in
 * once the view exists. animate() treats their hidden state as a sign that the entrance has not
 * played yet. It therefore runs only once per view hierarchy, and later calls from the activity's
 * delayed page-select task return early. getViewIds gives the same five IDs to the activity's
 * parallax transformer.
 */
package com.garrofen.mocha.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrofen.mocha.R;

public class Guide1Fragment extends GuideBaseFragment {

	private View mGuideCloud;
	private View mGuideWindow;
	private View mGuideIcon;
	private View mGuideChajuan;
	private View mGuideText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_guide_page_one, container, false);
		mGuideCloud = root.findViewById(R.id.guide_one_cloud);
		mGuideWindow = root.findViewById(R.id.guide_one_window);
		mGuideIcon = root.findViewById(R.id.guide_one_icon);
		mGuideChajuan = root.findViewById(R.id.guide_one_chajuan);
		mGuideText = root.findViewById(R.id.guide_one_text);

		// The views start hidden so animate() can reveal them; the visibility of mGuideChajuan
		// also serves as the has-played flag.
		mGuideCloud.setVisibility(View.GONE);
		mGuideWindow.setVisibility(View.GONE);
		mGuideIcon.setVisibility(View.GONE);
		mGuideChajuan.setVisibility(View.GONE);
		mGuideText.setVisibility(View.GONE);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		animate();
	}

	@Override
	public void animate() {
		// Return early when detached, when onCreateView has not yet run, or when a previous run
		// already made the views visible.
		if (getActivity() == null || mGuideChajuan == null || mGuideChajuan.getVisibility() == View.VISIBLE)
			return;
		Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_right);
		ani.setDuration(800);
		mGuideCloud.setAnimation(ani);
		mGuideWindow.setAnimation(ani);

		Animation rotateAni = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_rotate_right);
		rotateAni.setDuration(1200);
		mGuideIcon.setAnimation(rotateAni);

		// Cloud, window, chajuan and text share one Animation instance, so starting it on the text
		// view drives all four with the same 800 ms slide.
		mGuideChajuan.setAnimation(ani);
		mGuideText.setAnimation(ani);

		mGuideText.startAnimation(ani);

		mGuideCloud.setVisibility(View.VISIBLE);
		mGuideWindow.setVisibility(View.VISIBLE);
		mGuideIcon.setVisibility(View.VISIBLE);
		mGuideChajuan.setVisibility(View.VISIBLE);
		mGuideText.setVisibility(View.VISIBLE);

	}

	@Override
	public int getRootViewId() {
		return R.id.layout_guide_one;
	}

	@Override
	public int[] getViewIds() {
		return new int[] {R.id.guide_one_cloud, R.id.guide_one_window, R.id.guide_one_icon, R.id.guide_one_chajuan,R.id.guide_one_text};
	}

}
