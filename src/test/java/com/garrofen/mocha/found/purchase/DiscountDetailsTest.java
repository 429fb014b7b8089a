/*
 * A Robolectric test of DiscountDetails. It starts the activity with a topic id and an
 * already-shared flag, then checks the fixed labels built from numbers and string resources, the
 * stored topic id, and that the share button is disabled.
 */
package com.garrofen.mocha.found.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.garrofen.mocha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiscountDetailsTest {

    @Test
    public void showsTheFixedTimesAndDisablesSharingForAnAlreadySharedTopic() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountDetails.class);
        intent.putExtra("topic_id", 7); // as DiscountDetails.start puts them
        intent.putExtra("is_share", true);
        DiscountDetails activity = Robolectric.buildActivity(DiscountDetails.class, intent).setup().get();

        String point = activity.getString(R.string.point);
        // Each label joins a fixed number with a resource suffix, so the expected text is built
        // from the same resource instead of a literal.
        assertEquals("10" + point, ((TextView) activity.findViewById(R.id.time1)).getText().toString());
        assertEquals("3" + activity.getString(R.string.discount_text),
                ((TextView) activity.findViewById(R.id.discount4)).getText().toString());
        assertEquals(7, activity.topicId);
        // is_share set to true marks the topic as already shared, so the share button must be off.
        assertFalse(activity.findViewById(R.id.share_button).isEnabled());
    }
}
