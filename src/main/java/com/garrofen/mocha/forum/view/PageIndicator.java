/*
 * Marker type: a page indicator is a ViewPager page-change listener.
 */
package com.garrofen.mocha.forum.view;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	
}
