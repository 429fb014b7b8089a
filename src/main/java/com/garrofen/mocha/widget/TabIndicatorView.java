/*
 * A row of tab titles for a ViewPager with a line under the current one that follows the
 * swipe. Tapping a title shows its page; the PageChangeListener hears the pager's page changes.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the pager's own OnPageChangeListener. Scroll callbacks move the underline,
 * selection callbacks choose the highlighted title, and all three callbacks are passed on to the
 * optional PageChangeListener.
 */
public class TabIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private final Paint mIndicatorPaint = new Paint();
    /**
     * Underline thickness: 2 dp converted to pixels and truncated, for example 6 px at density 3.
     */
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    private PageChangeListener mListener;
    /**
     * mPosition is the page at the underline's left edge, and mOffset is the fraction of the way
     * to the next page. Their sum times the tab width gives the underline's x.
     */
    private int mPosition;
    private float mOffset;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout with no background skips onDraw by default; without this call the
        // underline would never be drawn.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.mocha));
        mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setTabTitles(int[] titleResIds) {
        List<String> titles = new ArrayList<>();
        for (int resId : titleResIds) {
            titles.add(getContext().getString(resId));
        }
        setTabTitles(titles);
    }

    public void setTabTitles(List<String> titles) {
        // Rebuilds every tab from scratch, and each tab gets an equal weighted share of the width.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_tab));
            // Copied into a final local so each click listener keeps its own index. Clicks made
            // before setViewPager do nothing.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the current page's selection to the new tabs, so changing the titles keeps the
        // highlighted tab.
        select(mPosition);
    }

    public void setViewPager(ViewPager viewPager, int position) {
        // Detaches from the previous pager so it stops driving this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        // Set directly, so the underline starts under the chosen tab even if no scroll callback
        // arrives.
        mPosition = position;
        mOffset = 0;
        select(position);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Clears only the forwarding listener; the indicator stays registered on the pager.
     */
    public void removeOnPageChangeListener() {
        mListener = null;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // Treats all tabs as equal width, matching the weight of 1 given in setTabTitles. For
        // example, width 900 with 3 tabs, position 0 and offset 0.5 gives tabWidth 300 and left
        // 150, so the line spans 150 to 450.
        float tabWidth = (float) getWidth() / getChildCount();
        float left = (mPosition + mOffset) * tabWidth;
        // The bar runs along the bottom edge and is mIndicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, left + tabWidth, getHeight(), mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the page at the left and positionOffset runs from 0 to 1, so
        // the underline slides smoothly between tabs.
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Title selection changes only when the pager reports a newly selected page, not on each
        // scroll step.
        select(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
