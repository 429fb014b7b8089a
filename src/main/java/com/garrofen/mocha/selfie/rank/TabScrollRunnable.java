/*
 * Scrolls the tab strip so the given tab's right edge ends one tab width short of the strip's
 * right edge, then rebuilds the tabs.
 */
package com.garrofen.mocha.selfie.rank;

final class TabScrollRunnable implements Runnable
{
    final SelfieTabIndicator indicator;
    private final SelfieTabIndicator.TabItemView tab;

    TabScrollRunnable(SelfieTabIndicator indicator, SelfieTabIndicator.TabItemView tab)
    {
        this.indicator = indicator;
        this.tab = tab;
    }

    public final void run()
    {
    	int i;
    	int j;
    	i = tab.getLeft();
    	j = indicator.getWidth() - 2 * tab.getWidth();
    	// Example: a strip 1080 wide and a tab 200 wide at left 1000 give 1000 - 680 = 320.
    	i = i - j;
    	indicator.smoothScrollTo(i, 0);

        indicator.populateTabs();
    }
}
