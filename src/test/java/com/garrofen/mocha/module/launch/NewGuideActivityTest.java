package com.garrofen.mocha.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGuideActivityTest {

    @Test
    public void theDotFollowsThePageAndLeavingOpensTheMainScreen() {
        NewGuideActivity activity = Robolectric.buildActivity(NewGuideActivity.class).setup().get();
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.indicators);
        assertEquals(4, dots.getChildCount());
        activity.mViewPager.setCurrentItem(2, false);
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());

        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
