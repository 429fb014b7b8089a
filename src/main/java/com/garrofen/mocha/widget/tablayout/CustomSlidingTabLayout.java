/*
 * Scrolling row of tabs for a ViewPager whose adapter is a BaseTabPagerAdapter: each tab has the
 * page's title and, under it, its icon (from a resource, or from a URL when the adapter loads
 * icons from the server; the selected tab shows the selected icon URL when there is one).
 * showIcon hides or shows the icons. The current tab is kept in view as pages change.
 */
package com.garrofen.mocha.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

/**
 * Follows the bound pager's page changes so the selected tab stays in step. Each tab is a vertical
 * LinearLayout in mTabsContainer whose child 0 is the title and child 1 the icon, and updateTabs
 * reads them by that order.
 */
public class CustomSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The scroll view's only child, emptied and rebuilt from the adapter on each
     * notifyDataSetChanged.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private boolean mShowIcon = true;
    /**
     * Index of the tab drawn as selected, read from the pager in setViewPager and set again on
     * each onPageSelected.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CustomSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the row to the scroll view's width when all tabs together are narrower than
        // it.
        setFillViewport(true);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Detaches from the previous pager first so this layout never gets page changes from two
     * pagers. The current item is read before the tabs are built, so the first updateTabs marks
     * the right tab.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mCurrentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Needs a bound pager with its adapter set. Padding is 12dp and icons are 24dp square, so at
     * density 2.0 a tab has 24 px on each side and a 48 by 48 px icon.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_tab));
            tab.addView(title);
            SimpleDraweeView icon = new SimpleDraweeView(getContext());
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            tab.addView(icon, new LinearLayout.LayoutParams(size, size));
            // Final copy of the loop index so each click listener keeps its own tab's position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the page already shown only reports a reselect. Any other tap moves
                    // the pager, whose onPageSelected then updates the tabs, and reports a select.
                    if (mViewPager.getCurrentItem() == position) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Applies the selection, visibility and icons to the tabs just built.
        updateTabs();
    }

    /**
     * Also works before a pager is bound: there are no tabs yet, so only the flag is stored.
     */
    public void showIcon(boolean show) {
        mShowIcon = show;
        updateTabs();
    }

    /**
     * Re-applies selection and icon state to every tab. A URL is used when the adapter loads from
     * the server and the URL is non-empty, and the selected URL takes over for the selected tab
     * when it is non-empty. Otherwise a non-zero resource is used, and otherwise the icon keeps
     * its image. Example: tab 2 is selected, its normal URL is "a" and its selected URL is empty,
     * so "a" is loaded.
     */
    private void updateTabs() {
        // With no pager the adapter is null, the instanceof test fails, and only selection and
        // visibility are set.
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            // The title's selected state picks its colour from the text_tab colour state list.
            tab.getChildAt(0).setSelected(selected);
            SimpleDraweeView icon = (SimpleDraweeView) tab.getChildAt(1);
            icon.setVisibility(mShowIcon ? VISIBLE : GONE);
            if (mShowIcon && adapter instanceof BaseTabPagerAdapter) {
                BaseTabPagerAdapter tabAdapter = (BaseTabPagerAdapter) adapter;
                String url = tabAdapter.getPageIconURL(i);
                String selectedUrl = tabAdapter.getPageIconSelectedURL(i);
                if (selected && !TextUtils.isEmpty(selectedUrl)) {
                    url = selectedUrl;
                }
                if (tabAdapter.isLoadIconFromServer() && !TextUtils.isEmpty(url)) {
                    icon.setImageURI(url);
                } else if (tabAdapter.getPageIconRes(i) != 0) {
                    icon.setActualImageResource(tabAdapter.getPageIconRes(i));
                }
                icon.setSelected(selected);
            }
        }
    }

    /**
     * Left empty; only page selection moves the tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabs();
        // getChildAt gives null for a position with no tab.
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab. Example: a tab at left 300 that is 100 wide, in a scroll view 400
            // wide, scrolls to 300 - 150 = 150; the scroll view clamps values outside its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
