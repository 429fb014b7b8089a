/*
 * Click handler shared by every tab. It switches the bound pager to the clicked tab's page, and
 * the pager then reports the selection back through TabPageIndicator.onPageSelected, which moves
 * the highlight.
 */
package com.garrofen.mocha.forum.view;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final TabPageIndicator tabIndicator;

    TabClickListener(TabPageIndicator tabIndicator) {
        this.tabIndicator = tabIndicator;
    }

    public final void onClick(View view) {
        // The cast holds because populateTabs attaches this listener only to TabView2 tabs.
        final TabPageIndicator.TabView2 tabView = (TabPageIndicator.TabView2) view;
        // Read before switching pages, so a click on the tab that is already current can be told
        // apart.
        final int oldSelected = this.tabIndicator.viewPager.getCurrentItem();
        final int newSelected = tabView.position;
        this.tabIndicator.viewPager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && this.tabIndicator.reselectedListener != null) {
            TabPageIndicator.OnTabReselectedListener listener = this.tabIndicator.reselectedListener;
            listener.onTabReselected(newSelected);
        }
    }
}
