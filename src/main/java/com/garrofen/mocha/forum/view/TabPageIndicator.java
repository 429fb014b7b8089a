/*
 * Shows a horizontally scrolling row of tabs, one per page of a bound ViewPager. Each tab shows
 * the adapter's page title, plus an icon when the adapter also implements TabIconProvider.
 * setViewPager makes the indicator the pager's page-change listener and builds the tabs. Page
 * selections come back through onPageSelected into setCurrentItem, which marks the chosen tab,
 * moves the highlighted background to it and posts a TabScrollRunnable to scroll it into view. Tab
 * clicks go through TabClickListener to the pager, and the remaining page events are passed on to
 * an optional outside listener.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;

/**
 * 论坛导航条
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
    /**
     * Used for pages whose adapter returns a null title, so setText never receives null.
     */
    private static final CharSequence EMPTY_TITLE = "";
    /**
     * Holds the tab views in page order, so a child's index equals its page position;
     * setCurrentItem relies on this when it matches children to items.
     */
    private final LinearLayout tabContainer;
    /**
     * Package-visible so TabClickListener can read and change the current page; it stays null
     * until setViewPager is called.
     */
    ViewPager viewPager;
    /**
     * The indicator takes the pager's single listener slot, so outside code that wants page events
     * registers here and gets them forwarded.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * One instance is shared by all tabs; it finds the page from the clicked tab's position field.
     */
    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    /**
     * The tab whose background is currently visible, kept so its background can be hidden when
     * another tab is selected.
     */
    private TabView2 selectedTab;
    private int selectedIndex;

    /**
     * Runnable that scrolls the selected tab into view.
     */
    Runnable scrollRunnable;
    /**
     * Checked by TabClickListener when a tab is clicked while its page is already current.
     */
    OnTabReselectedListener reselectedListener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);
        // HorizontalScrollView scrolls a single child; a WRAP_CONTENT width lets this row grow
        // wider than the viewport so it can scroll.
        tabContainer = new LinearLayout(getContext());
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // 得到主标签
    private void populateTabs() {
        // Rebuilds from nothing, so calling this again after a rebind does not duplicate tabs.
        tabContainer.removeAllViews();
        final TabIconProvider iconProvider;
        final PagerAdapter adapter = viewPager.getAdapter();
        // Icons are optional: only adapters that also implement TabIconProvider supply them, and
        // all others get tabs with titles only.
        if (adapter instanceof TabIconProvider) {
            iconProvider = (TabIconProvider) adapter;
        } else {
            iconProvider = null;
        }
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            // 0 means there is no local icon, which is the value the check below tests for.
            int iconResId = 0;
            String iconUrl = null;
            if (iconProvider != null) {
                iconResId = iconProvider.getIconResId(i);
                iconUrl = iconProvider.getIconUrl2(i);
            }
            final TabView2 tabView = new TabView2(getContext());
            tabView.position = i;
            tabView.setFocusable(true);
            tabView.titleView.setText(title);
            if (iconResId != 0) {
                tabView.iconView.setImageResource(iconResId);
            }
            // A remote icon is loaded only when the URL contains "http"; if a local resource was
            // also set, the loaded image is shown in the same view.
            if (iconUrl != null && iconUrl.contains("http")) {
                ProductImageLoader.getInstance(tabView.getContext()).displayImage(tabView.iconView, iconUrl);
            }

            tabView.setOnClickListener(tabClickListener);
            // Each tab is one sixth of the screen width, whatever the indicator's own width; on a
            // 1080-pixel display every tab is 180 px, so six tabs fill the row and a seventh makes
            // it scroll.
            tabContainer.addView(tabView, new RelativeLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels / 6, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Brings a selection left over from a larger adapter back into range; for example,
        // selectedIndex 5 with 3 pages becomes 2.
        if (selectedIndex >= count) {
            selectedIndex = count - 1;
        }
        // Applies the selection to the new tabs, which also moves the pager and schedules a scroll
        // to that tab.
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // scrollRunnable is cleared once it has run, so a non-null value here is a scroll that was
        // cancelled at detach; posting it again still brings the selected tab into view.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            // Only the posted callback is cancelled; the field is kept so onAttachedToWindow can
            // post it again.
            removeCallbacks(scrollRunnable);
        }

    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int specMode = MeasureSpec.getMode(widthMeasureSpec);
        // The tab row is stretched to fill the viewport only when the parent gives an exact width.
        final boolean lockExpanded = specMode == MeasureSpec.EXACTLY;
        setFillViewport(lockExpanded);
        // The width from the previous pass; comparing it with the width after measuring shows
        // whether the view was resized.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();
        if (lockExpanded && oldWidth != newWidth) {
            // Scroll to the selected tab again if the size changed.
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
        // The tab highlight is updated before the outside listener hears about the new page.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setCurrentItem(int item) {
        // setViewPager must be called first; populateTabs and onPageSelected only run after it has
        // been.
        if (viewPager == null) throw new IllegalStateException("ViewPager has not been bound.");
        selectedIndex = item;
        // Also moves the pager, so a direct call keeps the pager and the tabs in step.
        viewPager.setCurrentItem(item);

        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.getChildAt(i);
            // Exactly one child matches the item; setSelected(false) is applied to all the others.
            final boolean isSelected = i == item;
            child.setSelected(isSelected);
            if (isSelected) {
                final TabView2 tabView = (TabView2) tabContainer.getChildAt(item);
                tabView.setBackgroundVisible(true);
                // Hides the previous tab's background, unless the same tab is being selected
                // again.
                if (selectedTab != tabView && selectedTab != null) {
                    selectedTab.setBackgroundVisible(false);
                }
                selectedTab = tabView;
                // Cancels a scroll that has not run yet, so only the latest selection scrolls;
                // this matters during quick swipes.
                if (scrollRunnable != null) {
                    removeCallbacks(scrollRunnable);
                }
                scrollRunnable = new TabScrollRunnable(this, tabView);
                // Runs 200 ms later on the UI thread; TabScrollRunnable sets the field back to
                // null after it scrolls.
                postDelayed(scrollRunnable, 200);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.reselectedListener = listener;
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing and keeps the existing tabs.
        if (viewPager == view) return;
        if (viewPager != null) {
            // Unhooks the old pager so it stops reporting to this indicator.
            viewPager.setOnPageChangeListener(null);
        }
        // populateTabs reads the adapter's count and titles, so binding fails early without one.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        // This replaces any listener the pager already had; other code should use
        // setOnPageChangeListener on the indicator instead.
        viewPager.setOnPageChangeListener(this);
        populateTabs();
    }

    public interface OnTabReselectedListener {
        /** Called when the tab of the current page is tapped again. */
        void onTabReselected(int position);
    }

    // 主标签布局
    final class TabView2 extends RelativeLayout {
        /**
         * Package-visible so populateTabs can set the text and icon directly.
         */
        TextView titleView;
        ImageView iconView;
        /**
         * The page this tab selects when clicked; it is set once in populateTabs.
         */
        int position;
        private View messageIndicator;
        private View background;

        public TabView2(Context context) {
            super(context);
            // Inflates into this layout, so the lookups below find their views among its children.
            inflate(context, R.layout.activity_forum_title_tab, this);
            titleView = (TextView)findViewById(R.id.title);
            iconView = (ImageView)findViewById(R.id.icon);
            messageIndicator = findViewById(R.id.message_indicator);
            background = findViewById(R.id.background);
        }

        public final void setBackgroundVisible(boolean isShow) {
            if (isShow) {
                background.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a hidden background takes no space.
                background.setVisibility(View.GONE);
            }
        }
    }
}
