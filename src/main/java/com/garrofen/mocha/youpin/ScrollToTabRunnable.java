package com.garrofen.mocha.youpin;

/**
 * 指示器滚动点击任务
 */
final class ScrollToTabRunnable implements Runnable {

    final TabTextIndicator indicator;
    final TabTextIndicator.TabItemView tabView;

    ScrollToTabRunnable(TabTextIndicator indicator, TabTextIndicator.TabItemView tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public final void run() {
        final int scrollPos = tabView.getLeft() - (indicator.getWidth() - indicator.visibleTabCount * tabView.getWidth() + tabView.getWidth());
        indicator.smoothScrollTo(scrollPos, 0);
        indicator.pendingScroll = null;
    }
}
