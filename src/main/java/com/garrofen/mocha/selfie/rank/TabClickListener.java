/*
 * Switches the indicator's view pager to the page of a tapped tab, using the index stored on the
 * SelfieTabIndicator.TabItemView.
 */
package com.garrofen.mocha.selfie.rank;

import android.view.View;

final class TabClickListener implements View.OnClickListener
{
	final SelfieTabIndicator indicator;

	TabClickListener(SelfieTabIndicator selfieTabIndicator)
	{
		this.indicator = selfieTabIndicator;
	}

	@Override
	public final void onClick(View view)
	{
		// Only TabItemView instances may use this listener; any other view fails this cast.
		SelfieTabIndicator.TabItemView tabItemView = (SelfieTabIndicator.TabItemView) view;

		int cur = this.indicator.viewPager.getCurrentItem();
		
		int tabIndex = tabItemView.index;
		
		// setCurrentItem runs even when the tapped tab is already current.
		this.indicator.viewPager.setCurrentItem(tabIndex);
		
		boolean sameIndex = cur == tabIndex;	
		
		if (sameIndex && this.indicator.tabReselectListener != null) {
			
			SelfieTabIndicator.TabReselectListener listener = this.indicator.tabReselectListener;
			listener.onTabReselected(tabIndex);
		}
	}
}
