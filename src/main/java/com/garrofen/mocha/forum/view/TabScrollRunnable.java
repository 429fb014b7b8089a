/*
 * Scrolls the indicator to a selected tab some time after selection, then clears the indicator's
 * pending field so onAttachedToWindow will not post it again.
 */
package com.garrofen.mocha.forum.view;

final class TabScrollRunnable implements Runnable {
    final TabPageIndicator indicator;
    final TabPageIndicator.TabView2 tab;

    TabScrollRunnable(TabPageIndicator indicator, TabPageIndicator.TabView2 tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    public final void run() {
        final int tabLeft = this.tab.getLeft();
        // With a 1080 px indicator and 180 px tabs, scrollX = tabLeft - (1080 - 900) = tabLeft -
        // 180, which leaves the tab one tab-width from the left edge.
        final int scrollX = tabLeft - (indicator.getWidth() - tab.getWidth() * 5);
        this.indicator.smoothScrollTo(scrollX, 0);
        this.indicator.scrollRunnable = null;
    }
}
