/*
 * Drives a pull-to-zoom scroll view under Robolectric with synthetic touch and scroll events. It
 * checks that a downward drag at the top grows the header holding the zoom image, and that turning
 * zoom off freezes that height. It also checks that scrolling past the header fires the title
 * listener once in each direction. The header is read as the image's parent, so the test relies on
 * the view having placed the zoom image inside that container.
 */
package com.garrofen.mocha.module.profile.pulltozoomview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToZoomScrollViewExTest {

    @Test
    public void pullingAtTheTopStretchesTheHeaderAndScrollingPastItTogglesTheTitle() {
        PullToZoomScrollViewEx view = new PullToZoomScrollViewEx(RuntimeEnvironment.getApplication());
        ImageView image = new ImageView(view.getContext());
        view.setZoomView(image, image, null);
        view.setHeaderView(new View(view.getContext()));
        view.setScrollContentView(new View(view.getContext()));
        // The header starts 400 wide and 300 tall; the height asserts below measure the pull
        // against this 300.
        view.setHeaderLayoutParams(new LinearLayout.LayoutParams(400, 300));
        final List<String> titles = new ArrayList<>();
        view.setOnTitleVisibleChangeListener(new PullToZoomScrollViewEx.OnTitleVisibleChangeListener() {
            @Override
            public void onVisible() {
                titles.add("visible");
            }

            @Override
            public void onInvisible() {
                titles.add("invisible");
            }
        });

        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // A 200-pixel drag downward from y=100, with no scroll offset, counts as a pull at the
        // top; the assert pins the stretched height at 400.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
        View header = (View) image.getParent();
        assertEquals(400, header.getLayoutParams().height);

        // With zoom off, a further 200-pixel drag must leave the height where the first pull left
        // it.
        view.setZoomEnabled(false);
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500, 0));
        assertEquals(400, header.getLayoutParams().height);

        // The offset goes to 300, then 320, then back to 10. The expected list shows that moving
        // past the header gives one onVisible call and returning near the top gives one
        // onInvisible call. Staying past the header at 320 adds nothing.
        view.onScrollChanged(0, 300, 0, 0);
        view.onScrollChanged(0, 320, 0, 300);
        view.onScrollChanged(0, 10, 0, 320);
        assertEquals(Arrays.asList("visible", "invisible"), titles);
    }
}
