/*
 * Drives SwipeMenuListView with raw touch events to check that a row swiped left stays open with
 * its menu showing. It also checks that a tap on a menu button reports the row's data position and
 * the button's index through OnMenuItemClickListener, and closes the row again. The list is
 * measured and laid out by hand at 480 × 800, so its rows have real positions before any touch is
 * sent.
 */
package com.garrofen.mocha.subscribe.swipe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    private static void touch(SwipeMenuListView list, int action, float x, float y) {
        // Down time and event time are the same; the list reads only the action and the
        // coordinates here.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void rowSwipedPastHalfItsMenuStaysOpenAndItsButtonReportsTheDataPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuListView list = new SwipeMenuListView(activity);
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem delete = new SwipeMenuItem(activity);
                // The one menu button is 100 px wide, so a fully open row is scrolled by 100.
                delete.width = 100;
                delete.title = "delete";
                menu.addMenuItem(delete);
            }
        });
        final List<Integer> clicked = new ArrayList<>();
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, int index) {
                clicked.add(position);
                clicked.add(index);
                // The listener records position and index, then returns false; the asserts below
                // show the row closed after the click.
                return false;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Without a layout the list has no child rows to touch.
        list.layout(0, 0, 480, 800);

        // Turns data position 1 into a child index: header rows come before it and rows scrolled
        // off the top come off it.
        int row = 1 + list.getHeaderViewsCount() - list.getFirstVisiblePosition();
        ViewGroup rowView = (ViewGroup) list.getChildAt(row);
        float y = rowView.getTop() + rowView.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 400, y);
        // Moves left 60 px, then 40 more: 100 px in all, which is past half of the 100 px menu.
        touch(list, MotionEvent.ACTION_MOVE, 340, y);
        touch(list, MotionEvent.ACTION_MOVE, 300, y);
        touch(list, MotionEvent.ACTION_UP, 300, y);
        // On release the row settles fully open: scrolled by the whole menu width, not by the
        // distance dragged.
        assertEquals(100, rowView.getScrollX());

        ((ViewGroup) rowView.getChildAt(1)).getChildAt(0).performClick();
        // Reports data position 1 and button index 0. Then the row scrolls back to 0.
        assertEquals(Arrays.asList(1, 0), clicked);
        assertEquals(0, rowView.getScrollX());
    }
}
