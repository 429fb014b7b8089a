/*
 * Stand-in for the HListView library's horizontal list: a HorizontalScrollView that lays out
 * every adapter row side by side (no recycling; the lists here are short), rebuilt when the
 * adapter's data changes, with footer views after the rows (b(View) is addFooterView), item
 * clicks, scroll callbacks and setSelection.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HListView extends AbsHListView {
    private static final int IDLE_DELAY_MS = 100;

    private final LinearLayout row;
    private final List<View> footers = new ArrayList<View>();
    private ListAdapter adapter;
    private c_2 itemClickListener;
    private h scrollListener;
    private int scrollState;
    private boolean touching;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (!touching) {
                setScrollState(0);
            }
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /** Adds a view after the adapter's rows. */
    public void b(View footer) {
        footers.add(footer);
        rebuild();
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    public void setOnItemClickListener(c_2 listener) {
        itemClickListener = listener;
    }

    public void setOnScrollListener(h listener) {
        scrollListener = listener;
    }

    /** Scrolls so that the row (or footer) at this position starts at the left edge. */
    public void setSelection(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                int index = Math.max(0, Math.min(position, row.getChildCount() - 1));
                if (index < row.getChildCount()) {
                    scrollTo(row.getChildAt(index).getLeft(), 0);
                }
            }
        });
    }

    public int getFirstVisiblePosition() {
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getRight() > getScrollX()) {
                return i;
            }
        }
        return 0;
    }

    public int getLastVisiblePosition() {
        int right = getScrollX() + getWidth();
        for (int i = row.getChildCount() - 1; i >= 0; i--) {
            if (row.getChildAt(i).getLeft() < right) {
                return i;
            }
        }
        return -1;
    }

    private void rebuild() {
        row.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, row);
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && adapter != null && adapter.isEnabled(position)) {
                        itemClickListener.a(position);
                    }
                }
            });
            row.addView(child);
        }
        for (View footer : footers) {
            if (footer.getParent() != null) {
                ((android.view.ViewGroup) footer.getParent()).removeView(footer);
            }
            row.addView(footer);
        }
        post(new Runnable() {
            @Override
            public void run() {
                reportScroll();
            }
        });
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (scrollListener != null) {
                scrollListener.a(state);
            }
        }
    }

    private void reportScroll() {
        if (scrollListener != null) {
            int first = getFirstVisiblePosition();
            int last = getLastVisiblePosition();
            scrollListener.a(first, last < 0 ? 0 : last - first + 1, row.getChildCount());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            touching = true;
            setScrollState(1);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (scrollState == 1) {
                setScrollState(2);
            }
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, IDLE_DELAY_MS);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportScroll();
        if (!touching) {
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, IDLE_DELAY_MS);
        }
    }
}
