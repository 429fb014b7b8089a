/*
 * Follows MainPageFragment's pager. Dragging stores the current page in mlastPageIndex, settling
 * calls onPageScrollFinished, and selecting page 1 or 2 records an analytics event.
 */
package com.garrofen.mocha.forum;

import android.support.v4.view.ViewPager;

import com.tendcloud.tenddata.TCAgent;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainPageFragment fragment;

    MainPageChangeListener(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                fragment.onPageScrollFinished();
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Captured when a drag starts, while getCurrentItem still returns the page being
                // left.
                fragment.mlastPageIndex = fragment.mViewPager.getCurrentItem();
                break;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Page 0 and any other index are not counted.
        switch (position) {
            case 1:
                TCAgent.onEvent(fragment.mContext, "茶社最新的点击次数");
                break;
            case 2:
                TCAgent.onEvent(fragment.mContext, "茶社关注的点击次数");
                break;
            default:
                break;
        }
    }
}
