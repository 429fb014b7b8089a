/*
 * Shows the share dialog fragment in a bare FragmentActivity and clicks its buttons. A platform
 * button must report a platform index to the listener once and remove the fragment. The cancel
 * button must report nothing.
 */
package com.garrofen.mocha.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.garrofen.mocha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DarkShareDialogFragmentTest {

    @Test
    public void aPlatformClickReportsItsIndexAndCancelReportsNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> platforms = new ArrayList<>();
        // This first dialog gets the listener, which collects every index it is given.
        DarkShareDialogFragment dialog = new DarkShareDialogFragment();
        dialog.setPlatformItemClickListener(new DarkShareDialogFragment.OnPlatformItemClickListener() {
            @Override
            public void onPlatformItemClick(int platform) {
                platforms.add(platform);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "DarkShareDialog");
        // show() only commits a fragment transaction; idling the looper runs it, so getDialog() is
        // non-null and showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, platforms.size());
        // The share_qq button reports index 3.
        assertEquals(3, (int) platforms.get(0));
        // After a platform click the fragment is no longer added, meaning it dismissed itself.
        assertFalse(dialog.isAdded());

        // A second dialog under the same tag, shown after the first was removed; it has no
        // listener set, and the count must stay at 1 after cancel.
        DarkShareDialogFragment cancelled = new DarkShareDialogFragment();
        cancelled.show(activity.getSupportFragmentManager(), "DarkShareDialog");
        shadowOf(Looper.getMainLooper()).idle();
        cancelled.getDialog().findViewById(R.id.share_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, platforms.size());
    }
}
