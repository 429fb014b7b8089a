/*
 * Robolectric tests for the phone-binding screen's verification-code button. They check that the
 * button stays usable after a tap with no phone and after a request that fails, and that leaving
 * the screen while a request is pending does not crash. Only the last test starts a ShopServer,
 * which answers the code request after the screen is already destroyed.
 */
package com.garrofen.mocha.module.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void theCodeButtonStillWorksAfterATapWithNoPhone() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        View button = activity.findViewById(R.id.verify_code_button);
        // With the phone field empty the tap is rejected before any countdown, so the button is
        // still enabled.
        button.performClick();
        assertTrue(button.isEnabled());
    }

    @Test
    public void theCodeButtonCanBeTappedAgainWhenTheCodeRequestFails() throws Exception {
        // no server stand-in here: the request fails
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_phone)).setText("13800000009");
        View button = activity.findViewById(R.id.verify_code_button);
        button.performClick();
        // The failure arrives off the test thread, so the loop polls up to 100 times 30 ms (about
        // 3 s), idling the main looper each time so a re-enable posted there can run.
        for (int i = 0; i < 100 && !button.isEnabled(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(button.isEnabled());
    }

    @Test
    public void leavingBeforeTheCodeArrivesDoesNotCrash() throws Exception {
        ShopServer server = new ShopServer().reply("/user/phone/code", "{\"seconds\":60}");
        try {
            ActivityController<BindPhoneActivity> screen = Robolectric.buildActivity(BindPhoneActivity.class).setup();
            ((EditText) screen.get().findViewById(R.id.user_phone)).setText("13800000009");
            screen.get().findViewById(R.id.verify_code_button).performClick();
            // The screen is destroyed before the reply arrives; the test passes if handling the
            // late reply throws nothing.
            screen.pause().stop().destroy();
            server.await("/user/phone/code");
        } finally {
            server.stop();
        }
    }
}
