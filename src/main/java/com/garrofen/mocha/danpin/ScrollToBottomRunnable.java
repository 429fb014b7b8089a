/*
 * Smoothly scrolls the detail list so the header's bottom edge lands just under the tab bar,
 * taking 500 ms.
 */
package com.garrofen.mocha.danpin;

/**
 * 将列表滚动到头部视图底部（减去标签栏高度）的Runnable
 */
final class ScrollToBottomRunnable implements Runnable {
    final DanPinDetails details;

    ScrollToBottomRunnable(DanPinDetails details) {
        this.details = details;
    }

    @Override
    public final void run() {
        int headerBottom = details.headerView.getBottom();
        int tabBarHeight = details.headerTabBar.getHeight();
        // For example, a header bottom of 900px and a 120px tab bar give a scroll of 780px.
        int distance = headerBottom - tabBarHeight;
        android.widget.ListView listView = details.listView;
        int dy = distance;
        int duration = 500;
        listView.smoothScrollBy(dy, duration);
    }
}
