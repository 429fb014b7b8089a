/*
 * Contract for guide pages: report root and parallax view IDs to the activity, and play an
 * entrance when animate() is called.
 */
package com.garrofen.mocha.guide;

import android.support.v4.app.Fragment;

public abstract class GuideBaseFragment extends Fragment {

	/**
	 * 获取当前水平滑动的根view的ID
	 */
	abstract public int getRootViewId();
	
	/**
	 * 获取当前水平移动事件 需要响应的view的id
	 */
	abstract public int[] getViewIds();
	
	public abstract void animate();
}
