/*
 * Tracks which rank page is visible and hands visibility to the matching fragment once a swipe
 * settles. When a drag starts, the start page is recorded in SelfieRankPage.currentPage. When
 * scrolling goes idle on a different page, the old fragment is hidden and the new one is shown and
 * refreshed.
 */
package com.garrofen.mocha.selfie.rank;

import android.support.v4.view.ViewPager;

import com.garrofen.mocha.youpin.YouPinBaseFragment;

final class RankPageChangeListener implements ViewPager.OnPageChangeListener
{
    final SelfieRankPage page;
    
    RankPageChangeListener(SelfieRankPage page)
    {
        this.page = page;
    }

	@Override
	public final void onPageScrollStateChanged(int state) {
        switch (state)
        {
        
        // Idle state (ViewPager.SCROLL_STATE_IDLE): the old index must be read from currentPage
        // before it is overwritten below, or the wrong fragment would be hidden.
        case 0:
        	int currentPageIndex = page.viewPager.getCurrentItem();
        	
        	if (currentPageIndex != page.currentPage)
        	{
        		YouPinBaseFragment rankFragment = page.adapter.getFragment(page.currentPage);
        		
        		// getFragment can return null for a page that has no fragment yet; such a page is
        		// simply skipped.
        		if (rankFragment != null) 
        		{
        			rankFragment.setVisibleState(false);
        		}
        		
        		page.currentPage = currentPageIndex;
        		rankFragment = page.adapter.getFragment(currentPageIndex);
        		
        		if (rankFragment != null)
        		{
        			rankFragment.setVisibleState(true);
        			rankFragment.scrollPage2Refresh(false);
        		}
        		
        	}
        	
            break;
            
        // Drag start (ViewPager.SCROLL_STATE_DRAGGING): record the page the swipe begins from.
        case 1:
        	page.currentPage = page.viewPager.getCurrentItem();
        	break;
        };
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
		
	}

	@Override
	public final void onPageSelected(int position)
	{
		
	}
}
