/*
 * Shows a horizontally scrolling row of text tabs, one per page of a bound ViewPager. setViewPager
 * registers this view as the pager's page-change listener and builds the tabs from the adapter.
 * Both pager page selections and tab clicks end in setCurrentItem, which keeps selectedIndex, the
 * pager and each tab's selected look in step, then queues a delayed scroll runnable. Pager
 * callbacks are passed on to an optional outside listener. pendingScroll is shared state: it is
 * reposted on attach, removed on detach and replaced on each new selection.
 */
package com.garrofen.mocha.youpin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.PageIndicator;
import com.garrofen.mocha.forum.view.TabIconProvider;

public class TabTextIndicator extends HorizontalScrollView implements PageIndicator {
    private static final CharSequence EMPTY_TITLE = "";
    Runnable pendingScroll;
    ViewPager viewPager;
    private OnPageChangeListener pageChangeListener;
    private int selectedIndex;
    private TabItemView selectedTab;
    private final LinearLayout tabContainer;
    private final OnClickListener tabClickListener = new TabClickListener(this);
    int visibleTabCount;
    OnTabReselectedListener reselectedListener;

    public TabTextIndicator(Context context) {
        this(context, null);
    }

    public TabTextIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setSmoothScrollingEnabled(true);
        setHorizontalScrollBarEnabled(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicator);
        // Read from style attribute index 0, with a default of 3. It is used as a divisor for each
        // tab's width, so it must not be zero.
        visibleTabCount = typedArray.getInt(0, 3);
        typedArray.recycle();

        tabContainer = new LinearLayout(getContext());
        // The container wraps its content width, so the tabs can be wider than this view and be
        // scrolled.
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Precondition: viewPager is set and has an adapter, which setViewPager checks before calling
     * this. The tabs are always rebuilt from scratch, so earlier tab views and their selected
     * state are dropped.
     */
    private void populateTabs() {
        final LinearLayout tabsContainer = this.tabContainer;

        tabsContainer.removeAllViews();

        final PagerAdapter adapter = viewPager.getAdapter();
        TabIconProvider iconProvider = null;
        if (adapter instanceof TabIconProvider) {
            iconProvider = (TabIconProvider) adapter;
        }

        final int adapterCount = adapter.getCount();
        CharSequence title;
        for (int i = 0; i < adapterCount; i++) {
            title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }

            if (iconProvider != null) {
                iconProvider.getIconResId(i);
                iconProvider.getIconUrl2(i);
            }

            final TabItemView tabView = new TabItemView(getContext());
            // Each tab records its page position, and all tabs share a single click listener.
            tabView.tabIndex = i;
            tabView.setFocusable(true);
            tabView.titleView.setText(title);
            tabView.setOnClickListener(tabClickListener);
            // Each tab gets screen width / visibleTabCount. For example, a 1080 px wide screen
            // with the default of 3 gives 360 px tabs, so about three fit on screen at once.
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(width / visibleTabCount,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (selectedIndex >= adapterCount && adapterCount > 0) {
            selectedIndex = adapterCount - 1;
        }
        // Selection is applied again after the rebuild so the new views get their selected state
        // and the pager moves to the kept index.
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    public final void setMessageIndicatorVisible(boolean visible) {
        // Only the child at index 2, the third tab, is touched. With fewer than three tabs,
        // getChildAt returns null and nothing happens.
        TabItemView view = (TabItemView) tabContainer.getChildAt(2);
        if (view != null) {
            if (visible)
                view.messageIndicator.setVisibility(View.VISIBLE);
            else
                view.messageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removes this runnable, so it is posted again here to finish the
        // scroll after reattaching.
        if (pendingScroll != null) {
            // If we have a pending scroll, post it again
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
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent fixes the width exactly, the tab strip is stretched to fill the
        // viewport.
        final boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int startingWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int endingWidth = getMeasuredWidth();

        // If the measured width changed during this pass, the selection is applied again so a
        // fresh scroll runnable is queued against the new width.
        if (lockedExpanded && startingWidth != endingWidth) {
            setCurrentItem(selectedIndex);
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
        // The tabs are updated before the outside listener hears about the page.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Does nothing until a pager is bound. The pager may report the change back through
     * onPageSelected, which calls this again with the same position.
     */
    public void setCurrentItem(int position) {
        if (viewPager == null) {
            return;
        }

        selectedIndex = position;

        viewPager.setCurrentItem(position);

        final int tabCount = tabContainer.getChildCount();
        // Every tab gets setSelected. Only the tab whose index matches gets
        // setSelectedState(true), and the previous tab is cleared. If the position matches no tab,
        // nothing is marked and selectedTab keeps its old value.
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.getChildAt(i);
            final boolean isSelected = (i == position);
            child.setSelected(isSelected);
            if (isSelected) {
                final TabItemView selectedChild = ((TabItemView) tabContainer.getChildAt(position));
                selectedChild.setSelectedState(true);
                // Selecting the tab that is already selected leaves it marked, because the clear
                // step is skipped when old and new are the same view.
                if (selectedTab != selectedChild) {
                    if (selectedTab != null) {
                        selectedTab.setSelectedState(false);
                    }
                }
                selectedTab = selectedChild;
                // If we've already got a scroll request, cancel it
                if (pendingScroll != null) {
                    // Only one scroll is ever queued, so a burst of quick selections scrolls only
                    // to the last one.
                    removeCallbacks(pendingScroll);
                }

                // Scroll to the selected child after a short delay
                pendingScroll = new ScrollToTabRunnable(this, selectedChild);
                postDelayed(pendingScroll, 200);
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again is ignored, so tabs are not rebuilt and the listener is not
        // registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // The old pager stops sending callbacks here before the new one is bound.
            viewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            // The check comes before any state changes, so a failed bind leaves the previous
            // pager's listener cleared but viewPager unchanged.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        view.setOnPageChangeListener(this);

        // Rebuild the tabs
        populateTabs();
    }

    public interface OnTabReselectedListener {
        /** Called when the tab of the current page is tapped again. */
        void onTabReselected(int position);
    }

    final class TabItemView extends LinearLayout {
        TextView titleView;
        View messageIndicator;
        int tabIndex;
        private View indicatorView;


        public TabItemView(Context context) {
            super(context);

            inflate(context, R.layout.activity_selected_title_tab, this);
            titleView = (TextView) findViewById(R.id.title);
            indicatorView = findViewById(R.id.indicator);
            messageIndicator = findViewById(R.id.message_indicator);
        }

        /**
         * INVISIBLE rather than GONE keeps the indicator's space, so the tab's layout does not
         * shift when selection changes.
         */
        public final void setSelectedState(boolean selected) {
            if (selected) {
                titleView.setEnabled(true);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                titleView.setEnabled(false);
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
