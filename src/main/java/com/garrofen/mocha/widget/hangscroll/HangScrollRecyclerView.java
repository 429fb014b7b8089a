/*
 * FrameLayout holding a vertical RecyclerView and a hang layout. A scrolling header rides at the
 * top of the list, and the hang layout follows it upward and then stays at the top. setAdapter
 * wraps the caller's adapter so that row 0 is the scroll header and row 1 is a placeholder. A
 * layout listener keeps the placeholder as tall as the hang layout, and a scroll listener sets the
 * hang layout's top margin from how much of the scroll header is still visible. Moving touches can
 * be blocked to stop the list from scrolling.
 */
package com.garrofen.mocha.widget.hangscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;

/**
 * 以RecyclerView为基础的悬停Layout, 适用于TabHeader效果,或者某些顶部需要悬停同时列表可滑动的效果
 * 1. Item视图区(使用RecyclerView)
 * 2. 随着滑动被滑出RecyclerView也就是不可见的Header区域(头部的滑动区域,通过Item0)
 * 3. 当滑动过Header的滑动区域时,会出现一处有差异的悬停区域,而这个区域正好处内容区的顶部,这一设计为了响应
 *    整个Item0中View的点击(当然如果你不想做整个item的点击,那可以另做处理)
 */
public class HangScrollRecyclerView extends FrameLayout {

    private static final String TAG = "HangScrollLayout";
    @BindView(R.id.hang_scroll_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.hang_scroll_layout_hang) ViewGroup mHangLayout;

    /**
     * Shown as list row 0; its measured height and top drive the hang layout's margin.
     */
    ViewGroup mScrollLayout;
    /**
     * Shown as list row 1; its height is kept equal to the hang layout's height.
     */
    private View mHeaderPlaceHolder;

    private boolean mDisableScroll;

    public HangScrollRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public HangScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HangScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated into this view itself, then bound so that mRecyclerView and mHangLayout are set
        // before the lines below use them.
        View v = inflater.inflate(R.layout.layout_hang_scroll, this);
        ButterKnife.bind(this, v);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Both header views take layout params from the RecyclerView but are not attached to it;
        // the proxy adapter shows them as rows 0 and 1.
        mScrollLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.hang_scroll_layout_header_scroll, mRecyclerView, false);
        mHeaderPlaceHolder = LayoutInflater.from(getContext()).inflate(R.layout.hang_scroll_layout_header_place, mRecyclerView, false);
    }

    public ViewGroup getHangLayout() {
        return mHangLayout;
    }

    public ViewGroup getScrollLayout() {
        return mScrollLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        HangScrollProxyAdapter proxyAdapter = new HangScrollProxyAdapter(adapter);
        proxyAdapter.setScrollHeaderView(mScrollLayout);
        proxyAdapter.setPlaceHolderHeaderView(mHeaderPlaceHolder);
        mRecyclerView.setAdapter(proxyAdapter);

        // 设置Header的占位的大小(与悬停View大小一直)
        mHangLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                // setLayoutParams requests a new layout, which fires this listener again, so only
                // a changed height is applied. Without this check every pass would trigger another
                // one.
                if (mHangLayout.getMeasuredHeight() != lastHeight) {
                    lastHeight = mHangLayout.getMeasuredHeight();
                    ViewGroup.LayoutParams lp = mHeaderPlaceHolder.getLayoutParams();
                    lp.height = lastHeight;
                    mHeaderPlaceHolder.setLayoutParams(lp);
                }
                Log.i(TAG, "onGlobalLayout");
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int headerScrollHeight = mScrollLayout.getMeasuredHeight();
                // Visible part of the scroll header, whose top goes negative as it scrolls up.
                // Example: height 300 and top -120 give 180, while top -400 gives max(0, -100) =
                // 0.
                int headerScrollLeftOverHeight = Math.max(0, headerScrollHeight + mScrollLayout.getTop());
                // While item 0 is the first visible row, the hang layout sits just under the
                // scroll header, where the placeholder row starts; otherwise the margin is 0 and
                // it stays at the top. The layout manager must remain the LinearLayoutManager set
                // in init, or this cast fails.
                int initTopMargin = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0 ?
                        headerScrollLeftOverHeight : 0;

                FrameLayout.LayoutParams lp = (LayoutParams) mHangLayout.getLayoutParams();
                lp.topMargin = initTopMargin;
                mHangLayout.setLayoutParams(lp);
            }
        });
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.removeOnScrollListener(listener);
    }

    /**
     * position is a real adapter index, so 2 is added to skip the header rows. The hang layout's
     * height is added to the offset so the item lands below it. Example: position 3, hang height
     * 100 and offset 0 scroll row 5 to 100 px from the top.
     */
    public void scrollToPosition(int position, int offset) {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position + 2, mHangLayout.getMeasuredHeight() + offset);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Only stores the flag; dispatchTouchEvent applies it.
     */
    public void disableListViewScroll(boolean disableScroll) {
        mDisableScroll = disableScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE before any child receives it stops the list from scrolling, while
        // down and up events still pass through, so taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mDisableScroll) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }
}
