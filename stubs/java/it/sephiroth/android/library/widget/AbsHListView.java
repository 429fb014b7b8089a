/*
 * Stand-in for HListView's AbsHListView: its scroll listener h (scrambled OnScrollListener), told
 * a(scrollState) with 0 idle, 1 touch scroll, 2 fling, and a(first, visibleCount, totalCount).
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public abstract class AbsHListView extends e {

    public interface h {
        void a(int scrollState);

        void a(int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
