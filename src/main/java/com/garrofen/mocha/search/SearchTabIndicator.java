/*
 * A horizontally scrolling strip of tabs, one per page of a bound ViewPager, each a quarter of the
 * screen wide. setViewPager registers the strip as the pager's page-change listener and builds the
 * tabs from the adapter's titles. Page selection then flows into setCurrentItem, which activates
 * one tab, deactivates the previous one, and schedules a delayed TabScrollRunnable. Page events
 * are forwarded to an optional outside listener. The pending scroll is cancelled on detach and
 * reposted on attach.
 */
package com.garrofen.mocha.search;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.PageIndicator;
import com.garrofen.mocha.forum.view.TabIconProvider;

public class SearchTabIndicator extends HorizontalScrollView implements PageIndicator {
    private static final CharSequence EMPTY_TITLE = "";
    /**
     * The latest pending scroll. It is kept so a newer selection or a detach can cancel it, and so
     * an attach can repost it.
     */
    Runnable scrollRunnable;
    ViewPager viewPager;
    /**
     * The scroll view's only child; it holds one TabView2 per page, in page order.
     */
    private final LinearLayout tabContainer;
    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    private int currentItem;
    private ViewPager.OnPageChangeListener pageChangeListener;
    OnTabReselectedListener tabReselectedListener;
    /**
     * The tab made active last, kept so it can be deactivated when another tab is selected.
     */
    private TabView2 selectedTab;

    public SearchTabIndicator(Context context) {
        this(context, null);
    }

    public SearchTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSmoothScrollingEnabled(true);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(getContext());
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs viewPager to be set, so it is reached through setViewPager. Each tab is a quarter of
     * the screen width: on a 1080 px screen that is 270 px, so a fifth tab starts off screen and
     * the strip scrolls.
     */
    private void updateTabs() {
        tabContainer.removeAllViews();
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        TabIconProvider tabIconProvider =
                pagerAdapter instanceof TabIconProvider
                        ? (TabIconProvider) pagerAdapter
                        : null;
        int tabCount = pagerAdapter.getCount();

        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pagerAdapter.getPageTitle(i);
            // Null titles become the empty string, so setText always gets text.
            if (title == null) {
                title = EMPTY_TITLE;
            }

            if (tabIconProvider != null) {
                tabIconProvider.getIconResId(i);
                tabIconProvider.getIconUrl2(i);
            }
            TabView2 tabView = new TabView2(getContext(), i);
            tabView.setFocusable(true);
            tabView.title.setText(title);

            tabView.setOnClickListener(tabClickListener);
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(width /4, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (currentItem >= tabCount && tabCount > 0) {
            currentItem = tabCount - 1;
        }
        // Reapplies the stored selection to the new tabs and to the pager.
        setCurrentItem(currentItem);
        requestLayout();
    }

    /**
     * Reposts the scroll that onDetachedFromWindow cancelled, so the selected tab is brought into
     * view again.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    /**
     * The strip fills the viewport only when the width mode is EXACTLY. If
     * measuring then changes the width, the selection is reapplied so the scroll to the tab is
     * recomputed.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean fillViewport;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            fillViewport = true;
        } else {
            fillViewport = false;
        }
        setFillViewport(fillViewport);
        int width = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = getMeasuredWidth();
        if ((fillViewport) && (width != newWidth)) {
            setCurrentItem(currentItem);
        }
    }

    /**
     * Forwarded untouched to the outside listener, if one is set.
     */
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The tabs are updated before the outside listener hears of the new page.
     */
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Throws until a pager is bound. It marks exactly one child as selected and makes it the
     * active tab. Any earlier pending scroll is then replaced by a scroll to this tab, 200 ms
     * later.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentItem = item;
        viewPager.setCurrentItem(item);
        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.getChildAt(i);
            boolean selected = i == item;
            child.setSelected(selected);
            if (selected) {
                TabView2 tabView = (TabView2) tabContainer.getChildAt(item);
                tabView.setActive(true);
                // The old tab is turned off only when it differs from the new one, so reselecting
                // the same tab keeps it active.
                if ((this.selectedTab != tabView) && (this.selectedTab != null)) {
                    this.selectedTab.setActive(false);
                }
                this.selectedTab = tabView;
                if (this.scrollRunnable != null) {
                    this.removeCallbacks(this.scrollRunnable);
                }
                this.scrollRunnable = new TabScrollRunnable(this, tabView);
                this.postDelayed(this.scrollRunnable, 200L);
            }
        }
    }

    /**
     * Outside code must register here: setViewPager takes the pager's own listener slot for this
     * strip.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener tabReselectedListener) {
        this.tabReselectedListener = tabReselectedListener;
    }


    /**
     * Binding the same pager again does nothing. If the new pager has no adapter, it throws before
     * any field changes, though the old pager has already been unhooked by then.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        updateTabs();
    }

    /**
     * One tab: it inflates its title and indicator into itself and remembers its page index.
     */
    final class TabView2 extends LinearLayout {
        TextView title;
        private View indicator;
        int index;

        public TabView2(Context context, int index){
            super(context);
            this.index = index;
            inflate(context, R.layout.activity_album_title_tab, this);
            title = (TextView) findViewById(R.id.title);
            indicator = findViewById(R.id.indicator);
        }

        /**
         * An inactive tab disables the title and makes the indicator INVISIBLE rather than GONE,
         * so the tab keeps its height.
         */
        public final void setActive(boolean isActive) {
            if (isActive) {
                title.setEnabled(true);
                indicator.setVisibility(View.VISIBLE);
            } else {
                title.setEnabled(false);
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static abstract interface OnTabReselectedListener
    {
        /** Called when the tab of the current page is tapped again. */
        void onTabReselected(int position);
    }
}
