/*
 * Notifies the preview activity through onPageChanged whenever a page becomes selected, without
 * passing the position. Scroll offsets and scroll state changes are ignored.
 */
package com.github.quarevan.selectimages;

import android.support.v4.view.ViewPager;

final class PreviewPageListener implements ViewPager.OnPageChangeListener {
    final PreviewActivity activity;

    PreviewPageListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public final void onPageSelected(int position) {
        activity.onPageChanged();
    }
    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
