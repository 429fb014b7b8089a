/*
 * Stand-in for HListView's AdapterView (scrambled it.sephiroth.android.library.widget.e): the
 * base of the horizontal list, with its item click listener c_2, told the clicked position.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public abstract class e extends HorizontalScrollView {

    public interface c_2 {
        void a(int position);
    }

    public e(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
