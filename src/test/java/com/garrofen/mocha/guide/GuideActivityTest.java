/*
 * A Robolectric test of the guide pager, which has four pages and a row of four indicator dots.
 * The current page's dot is the disabled one. Jumping to the last page moves that mark. Advancing
 * the main looper lets the last page's timed entrance reveal its pop text, and its enter button
 * then closes the activity.
 */
package com.garrofen.mocha.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theDotFollowsThePageAndTheLastPageAnimatesInAndLeaves() {
        // visible() attaches the window, so the pager lays out and its page fragments create their
        // views.
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.indicators);
        assertEquals(4, dots.getChildCount());
        // A disabled dot marks the current page, which is the first one at launch.
        assertFalse(dots.getChildAt(0).isEnabled());

        ((MyViewPager) activity.findViewById(R.id.guide_viewpager)).setCurrentItem(3, false);
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(3).isEnabled());

        View page = activity.pageAdapter.fragments[3].getView();
        assertEquals(View.GONE, page.findViewById(R.id.guide_pop_text).getVisibility());
        // the last page starts its entrance after 400 ms; its pop text shows 1000 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, page.findViewById(R.id.guide_pop_text).getVisibility());

        // The enter button on the last page closes the guide.
        page.findViewById(R.id.guide_enter).performClick();
        assertTrue(activity.isFinishing());
    }
}
