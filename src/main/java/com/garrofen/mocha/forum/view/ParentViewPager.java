/*
 * Outer view pager for pages that contain nested view pagers. A nested pager is given the drag
 * according to checkV. The exception is a negative dx while the nested pager sits at its
 * last item, where this pager refuses the scroll.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于包含嵌套ViewPager的ViewPager
 */
public class ParentViewPager extends ViewPager{

	public ParentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParentViewPager(Context context) {
		super(context);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v != this && v instanceof ViewPager) {
			ViewPager viewPager=(ViewPager) v;
			
			boolean isLast = viewPager.getAdapter() != null
					&& viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1;
			
			if(isLast && dx<0){
				return false;
			}
			
			// Returns checkV instead of asking the child, so the nested pager owns the drag
			// whenever the caller asks for the view itself to be checked.
			return checkV;
		}
		
		return super.canScroll(v, checkV, dx, x, y);
	}

}
