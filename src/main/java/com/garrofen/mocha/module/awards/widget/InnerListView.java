/*
 * register2Outer is the entry point: it adds the placeholder once, sizes it to the outer header
 * height and registers the list under its page index. After that, each onScroll sends
 * getInnerScrollY to the outer scroller, which moves the header. syncScroll works the other way,
 * realigning the list to a header offset set by another page.
 */
package com.garrofen.mocha.module.awards.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that keeps an empty header as tall as the outer header, and reports its scroll to the
 * outer scroller so the header moves with it.
 */
public class InnerListView extends ListView implements InnerScroller, AbsListView.OnScrollListener {

    private OuterScroller mOuterScroller;
    private int mIndex;
    private View mPlaceholder;

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void register2Outer(OuterScroller outerScroller, int index) {
        mOuterScroller = outerScroller;
        mIndex = index;
        // A null scroller is still stored, which stops onScroll reports, but the placeholder and
        // scroll listener stay as they were.
        if (outerScroller == null) {
            return;
        }
        // The placeholder and scroll listener are created only on the first registration; later
        // registrations only resize it and register again.
        if (mPlaceholder == null) {
            mPlaceholder = new View(getContext());
            // With isSelectable set to false, the placeholder cannot be clicked or selected as a
            // list item.
            addHeaderView(mPlaceholder, null, false);
            setOnScrollListener(this);
        }
        setHeaderHeight(outerScroller.getHeaderHeight());
        outerScroller.registerInnerScroller(index, this);
    }

    @Override
    public void setHeaderHeight(int height) {
        if (mPlaceholder != null) {
            mPlaceholder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public int getInnerScrollY() {
        // While the placeholder is at position 0, the minus of its top is how far the list has
        // scrolled: a top of -120 gives 120. With no child yet, the list counts as unscrolled.
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        // Past the placeholder the header is fully scrolled away, so any larger value works.
        return getFirstVisiblePosition() == 0 ? -first.getTop() : Integer.MAX_VALUE / 2;
    }

    @Override
    public void syncScroll(int scrollY) {
        // The list moves only while the placeholder is on screen or while it has scrolled less
        // than the header offset. If the list is already past the placeholder, getInnerScrollY is
        // huge, so the list keeps its place.
        if (getFirstVisiblePosition() == 0 || getInnerScrollY() < scrollY) {
            // Puts position 0, the placeholder, with its top at -scrollY: an offset of 200 leaves
            // 200 pixels of placeholder hidden, so the content starts right under the visible part
            // of the header.
            setSelectionFromTop(0, -scrollY);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Registering with null leaves this listener set but clears mOuterScroller, and this check
        // then stops the reports.
        if (mOuterScroller != null) {
            mOuterScroller.onInnerScroll(mIndex, getInnerScrollY());
        }
    }
}
