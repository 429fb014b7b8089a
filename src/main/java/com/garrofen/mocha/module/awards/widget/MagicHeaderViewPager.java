package com.garrofen.mocha.module.awards.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A ViewPager under a shared header. The header (added views, then the tabs area) lies over the
 * pages; each page's inner list keeps an empty space as tall as the header and, as it scrolls,
 * moves the header up until only the tabs area stays pinned at the top.
 */
public class MagicHeaderViewPager extends FrameLayout implements OuterScroller {

    private ViewPager mViewPager;
    private LinearLayout mHeaderLayout;
    private View mTabsArea;
    private TabLayout mTabStrip;
    private SparseArray<InnerScroller> mInnerScrollers = new SparseArray<>();
    private int mHeaderOffset;

    public MagicHeaderViewPager(Context context) {
        super(context);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeaderLayout = new LinearLayout(context);
        mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initTabsArea(mHeaderLayout);
        mHeaderLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    for (int i = 0; i < mInnerScrollers.size(); i++) {
                        mInnerScrollers.valueAt(i).setHeaderHeight(getHeaderHeight());
                    }
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                InnerScroller innerScroller = mInnerScrollers.get(position);
                if (innerScroller != null) {
                    innerScroller.syncScroll(mHeaderOffset);
                }
            }
        });
    }

    /**
     * Subclasses put their tabs into the container here and pass them to setTabsArea and
     * setPagerSlidingTabStrip.
     */
    protected void initTabsArea(LinearLayout container) {
    }

    public void setTabsArea(View tabsArea) {
        mTabsArea = tabsArea;
    }

    public void setPagerSlidingTabStrip(TabLayout tabStrip) {
        mTabStrip = tabStrip;
        if (mViewPager.getAdapter() != null) {
            tabStrip.setupWithViewPager(mViewPager);
        }
    }

    /**
     * Adds a view to the header, above the tabs area.
     */
    public void addHeaderView(View view) {
        int index = mTabsArea == null ? mHeaderLayout.getChildCount() : mHeaderLayout.indexOfChild(mTabsArea);
        mHeaderLayout.addView(view, Math.max(index, 0));
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        if (adapter instanceof OuterPagerAdapter) {
            ((OuterPagerAdapter) adapter).setOuterScroller(this);
        }
        mViewPager.setAdapter(adapter);
        if (mTabStrip != null) {
            mTabStrip.setupWithViewPager(mViewPager);
        }
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private int getTabsHeight() {
        return mTabsArea == null ? 0 : mTabsArea.getHeight();
    }

    @Override
    public int getContentAreaMaxVisibleHeight() {
        int height = getHeight() > 0 ? getHeight() : MagicHeaderUtils.getMaxVisibleHeight(getContext());
        return height - getTabsHeight();
    }

    @Override
    public int getHeaderHeight() {
        return mHeaderLayout.getHeight();
    }

    @Override
    public void registerInnerScroller(int index, InnerScroller innerScroller) {
        mInnerScrollers.put(index, innerScroller);
    }

    @Override
    public void onInnerScroll(int index, int scrollY) {
        // Only the page on screen moves the header.
        if (index != mViewPager.getCurrentItem()) {
            return;
        }
        mHeaderOffset = Math.max(0, Math.min(scrollY, getHeaderHeight() - getTabsHeight()));
        mHeaderLayout.setTranslationY(-mHeaderOffset);
    }
}
