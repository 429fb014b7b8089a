/*
 * Tracks which ForumActivity page is visible, using the activity's pageIndex as shared state.
 * Dragging records the page being left. Settling on a different page hides the old fragment, then
 * shows and refreshes the new one.
 */
package com.garrofen.mocha.forum;

import android.support.v4.view.ViewPager;

final class ForumPageChangeListener implements ViewPager.OnPageChangeListener {

    final ForumActivity activity;

    ForumPageChangeListener(ForumActivity activity)  {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE: {
                ForumActivity theActivity = activity;

                int curPageIndex = theActivity.viewPager.getCurrentItem();
                // Example: dragging from page 0 stores 0, and settling on page 1 marks fragment 0
                // invisible, stores 1, shows fragment 1 and calls scrollPage2Refresh(false). A
                // drag that snaps back to 0 changes nothing, and null fragments from the adapter
                // are skipped.
                if (curPageIndex != theActivity.pageIndex) {    //滑动到到另外一个页面了

                    //上一个fragment设置为不可见
                    ForumBaseFragment lastFragment = theActivity.pageAdapter.getFragment(theActivity.pageIndex);
                    if (lastFragment != null) {
                        lastFragment.setVisibleState(false);
                    }

                    theActivity.pageIndex = curPageIndex;

                    //当前fragment设置为可见
                    ForumBaseFragment currentFragment = theActivity.pageAdapter.getFragment(curPageIndex);

                    //刷新当前版块帖子列表
                    if (currentFragment != null) {
                        currentFragment.setVisibleState(true);
                        currentFragment.scrollPage2Refresh(false);
                    }
                }

                break;
            }

            case ViewPager.SCROLL_STATE_DRAGGING: {
                activity.pageIndex = activity.viewPager.getCurrentItem();
                break;
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
