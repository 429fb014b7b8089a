/*
 * Checks that the change-phone hint screen's request button starts the service chat activity.
 */
package com.garrofen.mocha.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garrofen.mocha.R;
import com.garrofen.mocha.message.ServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneHintActivityTest {

    @Test
    public void itsButtonOpensTheFeedbackChat() {
        ChangePhoneHintActivity activity = Robolectric.buildActivity(ChangePhoneHintActivity.class).setup().get();
        // The class name of the next started intent's component shows which screen the click
        // opened.
        activity.findViewById(R.id.request_button).performClick();
        assertEquals(ServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
