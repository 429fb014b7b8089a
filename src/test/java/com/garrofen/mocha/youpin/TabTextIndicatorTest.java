/*
 * Checks TabTextIndicator against a ViewPager of four titled pages under Robolectric. The
 * indicator's first child is taken as the tab row, one TabItemView per page showing its title.
 * Selecting page 2 through the indicator must move the pager and mark only that tab. After the
 * main looper runs 300 ms of queued work, the pending scroll must be cleared while the same tab
 * view stays in place and selected.
 */
package com.garrofen.mocha.youpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TabTextIndicatorTest {

    @Test
    public void selectingAPageMarksOnlyItsTabAndTheDelayedScrollKeepsTheTabs() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        // Minimal adapter: each page is a bare View added to the container, so isViewFromObject
        // can compare by identity, and getPageTitle supplies the four tab texts.
        pager.setAdapter(new PagerAdapter() {
            final String[] titles = {"头条", "淘妆品", "学化妆", "适合我"};
            @Override public int getCount() { return titles.length; }
            @Override public boolean isViewFromObject(View view, Object o) { return view == o; }
            @Override public CharSequence getPageTitle(int position) { return titles[position]; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        TabTextIndicator indicator = new TabTextIndicator(activity);
        activity.setContentView(indicator);
        indicator.setViewPager(pager);
        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);

        assertEquals(4, tabs.getChildCount());
        TabTextIndicator.TabItemView third = (TabTextIndicator.TabItemView) tabs.getChildAt(2);
        assertEquals("学化妆", third.titleView.getText().toString());

        // The call goes to the indicator directly, not to pager.setCurrentItem, yet the next
        // assertion expects the pager's current item to become 2.
        indicator.onPageSelected(2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(third.isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // the queued scroll only scrolls: the same tab views stay, still selected
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(indicator.pendingScroll);
        assertSame(third, tabs.getChildAt(2));
        assertTrue(third.isSelected());
    }
}
