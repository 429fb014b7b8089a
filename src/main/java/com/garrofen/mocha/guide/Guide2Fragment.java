/*
 * Second guide page: a static layout with no entrance animation. It only reports its root ID and
 * the views that the activity's transformer shifts while swiping; the transformer skips IDs that
 * are absent from this layout.
 */
package com.garrofen.mocha.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

public class Guide2Fragment extends GuideBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_guide_page_two, container, false);
		return root;
	}

	@Override
	public void animate() {
	}
	
	
	@Override
	public int getRootViewId() {
		return R.id.layout_guide_two;
	}

	@Override
	public int[] getViewIds() {
		return new int[] {R.id.guide_one_cloud, R.id.guide_one_window, R.id.guide_one_icon, R.id.guide_one_chajuan,R.id.guide_one_text, R.id.guide_two_shadow, R.id.guide_two_shum};
	}

}
