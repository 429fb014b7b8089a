/*
 * Keeps the gallery's page indicator in step with the selected page.
 */
package com.garrofen.mocha.forum.imagepreview;

import android.support.v4.view.ViewPager;

import com.garrofen.mocha.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final ImagePreviewActivity activity;

    PageChangeListener(ImagePreviewActivity outer)
    {
        activity = outer;
    }

    public final void onPageScrollStateChanged(int state)
    {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public final void onPageSelected(int position)
    {
        // Positions are zero-based, so selecting the third of five images shows 3 and 5.
        CharSequence text = activity.getString(R.string.viewpager_indicator, position + 1, activity.pager.getAdapter().getCount());
        activity.indicator.setText(text);
    }
}
