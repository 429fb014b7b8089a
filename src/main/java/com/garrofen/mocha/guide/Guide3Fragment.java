/*
 * Third guide page: it inflates a static layout and leaves animate() empty. It supplies its root
 * ID and parallax view IDs so the activity's page transformer can offset those views during
 * swipes.
 */
package com.garrofen.mocha.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.R;

public class Guide3Fragment extends GuideBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_guide_page_three, container, false);
		return root;
	}

	@Override
	public void animate() {
	}
	
	
	@Override
	public int getRootViewId() {
		return R.id.layout_guide_three;
	}

	@Override
	public int[] getViewIds() {
		return new int[] {R.id.guide_one_cloud, R.id.guide_one_window, R.id.guide_three_shum, R.id.guide_3_chajuan,R.id.guide_one_text};
	}

}
