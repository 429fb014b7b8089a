/*
 * Horizontally scrolling tab strip bound to a ViewPager. setViewPager registers the indicator as
 * the pager's page change listener and builds one tab view per adapter page, each a third of the
 * screen wide. Page events are forwarded to an optional external listener. setCurrentItem keeps
 * the pager, the selected and active tab, and a delayed scroll runnable in step. That runnable is
 * posted again when the view is attached and removed when it is detached. setViewPager must run
 * before setCurrentItem, which otherwise throws IllegalStateException.
 */
package com.garrofen.mocha.selfie.rank;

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

public class SelfieTabIndicator extends HorizontalScrollView implements PageIndicator {

    public interface TabReselectListener {
        /** Called when the tab of the current page is tapped again. */
        void onTabReselected(int position);
    }

    /**
     * Sole child of the scroll view; holds the tab views in page order.
     */
    private final LinearLayout tabContainer;
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    TabReselectListener tabReselectListener;
    /**
     * The last item passed to setCurrentItem; it is reapplied after the tabs are rebuilt or the
     * measured width changes.
     */
    private int currentItem;

    /**
     * Remembers the active tab so that it can be deactivated when another tab is selected.
     */
    private TabItemView selectedTab;

    /**
     * The most recent scroll runnable. It is package-private so that clearPendingScroll can null
     * it, and the attach and detach callbacks use it.
     */
    Runnable pendingScroll;

    /**
     * Instantiates a new SelfieTabIndicator
     */
    public SelfieTabIndicator(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new SelfieTabIndicator
     */
    public SelfieTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setSmoothScrollingEnabled(true);
        this.setHorizontalScrollBarEnabled(false);

        tabContainer = new LinearLayout(getContext());
        // Wrap-content width lets the row grow wider than the viewport and scroll.
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Used in place of a null page title so that setText always receives a value.
     */
    private static final CharSequence emptyTitle = "";
    private final OnClickListener tabClickListener = new TabClickListener(this);

    void populateTabs() {
        // Existing tabs are removed first, so calling this again rebuilds the strip instead of
        // appending to it.
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        TabIconProvider iconProvider = null;
        if (adapter instanceof TabIconProvider) {
            iconProvider = (TabIconProvider) adapter;
        }
        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = emptyTitle;
            }
            if (iconProvider != null) {
                iconProvider.getIconResId(i);
                iconProvider.getIconUrl2(i);
            }
            TabItemView tabItemView = new TabItemView(getContext(), i);
            tabItemView.setFocusable(true);
            tabItemView.titleView.setText(title);
            tabItemView.setOnClickListener(tabClickListener);
            int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
            // Each tab is a third of the screen width, e.g. 1080 px gives 360 px per tab, so three
            // tabs exactly fill the screen.
            tabContainer.addView(tabItemView, new LinearLayout.LayoutParams(widthPixels / 3, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A stored item at or beyond the page count is pulled back to the last page, e.g. 5 with 3
        // pages becomes 2.
        if (currentItem >= adapterCount) {
            currentItem = adapterCount - 1;
        }
        setCurrentItem(currentItem);
        requestLayout();
    }

    /**
     * 清除待执行的滚动任务
     */
    static Runnable clearPendingScroll(SelfieTabIndicator indicator) {
        indicator.pendingScroll = null;
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pendingScroll != null) {
            // The runnable is posted again here because onDetachedFromWindow removes it from the
            // queue.
            post(pendingScroll);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pendingScroll != null) {
            removeCallbacks(pendingScroll);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 判断是否是填充
        boolean lockedExpanded = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY;

        setFillViewport(lockedExpanded);

        final int oldWidth = getMeasuredWidth();

        super.onMeasure(widthSpec, heightSpec);

        final int newWidth = getMeasuredWidth();

        // 如果是填充，重新计算
        if (lockedExpanded && oldWidth != newWidth && viewPager != null) {
            setCurrentItem(currentItem);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Tabs are updated before the external listener is notified, so that listener already sees
        // the new selection.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentItem = item;
        // The pager may call onPageSelected on this indicator in response, which re-enters
        // setCurrentItem with the same item.
        viewPager.setCurrentItem(item);

        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabContainer.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {

                final TabItemView tab = (TabItemView) tabContainer.getChildAt(item);
                tab.setActive(true);
                if (selectedTab != tab) {
                    if (selectedTab != null) {
                        selectedTab.setActive(false);
                    }
                    selectedTab = tab;
                }
                // 每次重新定位tab位置
                if (pendingScroll != null) {
                    removeCallbacks(pendingScroll);
                }
                pendingScroll = new TabScrollRunnable(this, tab);
                postDelayed(pendingScroll, 200L);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * 设置重选tab的监听器
     */
    public void setOnTabReselectedListener(TabReselectListener listener) {
        tabReselectListener = listener;
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing. Otherwise the old pager's listener is cleared
        // before the new one is bound.
        if (viewPager != view) {
            if (viewPager != null) {
                viewPager.setOnPageChangeListener(null);
            }
            PagerAdapter adapter = view.getAdapter();
            if (adapter == null) {
                // The tabs are built from the adapter, so a pager without one is rejected before
                // any state changes.
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            viewPager = view;
            view.setOnPageChangeListener(this);
            populateTabs();
        }
    }

    /**
     * One tab cell, holding a title and an indicator view inflated from a layout. index is its
     * page position.
     */
    final class TabItemView extends LinearLayout {
        TextView titleView;
        int index;
        private View indicatorView;

        public TabItemView(Context context, int index) {
            super(context);
            this.index = index;
            inflate(context, R.layout.activity_album_title_tab, this);
            titleView = (TextView) findViewById(R.id.title);
            indicatorView = findViewById(R.id.indicator);
        }

        /**
         * An inactive tab uses INVISIBLE rather than GONE, so the indicator keeps its space and
         * the tab row does not shift.
         */
        public final void setActive(boolean isActive) {
            if (isActive) {
                titleView.setEnabled(true);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                titleView.setEnabled(false);
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
