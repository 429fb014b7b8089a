/*
 * Robolectric tests for the daily sign-in wheel screen: its links, staying open when the screen is
 * recreated, a failed sign-in, and the result dialog kept under the tag "sign". Most tests open
 * the screen through restoredWith, which passes a SignInfo as saved state, so no request is needed
 * to set up signed or unsigned states. Clicks go through ButterKnife, which lets only one click
 * through per frame, so the main looper is idled between clicks and after each test. Only one test
 * runs a ShopServer; the others have no server, so their requests fail.
 */
package com.garrofen.mocha.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.sign.PrizeInfo;
import com.garrofen.mocha.model.sign.RouletteInfo;
import com.garrofen.mocha.model.sign.SignInfo;
import com.garrofen.mocha.module.profile.signin.PrizeRecordActivity;
import com.garrofen.mocha.module.profile.signin.SignRulesActivity;
import com.garrofen.mocha.module.settings.ChooseAddressActivity;
import com.garrofen.mocha.module.shopping.ShopServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks a frame after one; later tests need them
    }

    @Test
    public void bindsTheWheelScreenAndItsLinksLeadToRulesAndWinners() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class);
        // This extra marks the screen as opened from a notification.
        intent.putExtra("type", "push"); // as a sign-in notification opens it
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, intent).setup().get();

        activity.findViewById(R.id.sign_go_layout).performClick(); // bound by SignActivity_ViewBinding
        // Opening the rules also hides the message dot.
        assertEquals(View.GONE, activity.findViewById(R.id.sign_message_dot).getVisibility());
        assertEquals(SignRulesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        activity.findViewById(R.id.sign_winner).performClick();
        assertEquals(PrizeRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheScreenBeforeTheSignInfoArrivesKeepsTheWheelScreenOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class);
        // setup() sends the first sign info request; nothing answers it before the recreate below.
        ActivityController<SignActivity> controller = Robolectric.buildActivity(SignActivity.class, intent).setup();

        SignActivity turned = controller.recreate().get(); // the first request has not come back

        // A recreate while the request is still pending must not close the screen, and the sign
        // button must stay visible.
        assertFalse(turned.isFinishing());
        assertEquals(View.VISIBLE, turned.findViewById(R.id.sign_button).getVisibility());
    }

    /** The screen recreated with the sign info it saved. */
    private static ActivityController<SignActivity> restoredWith(SignInfo info) {
        // The key must be the one SignActivity saves its sign info under, or the screen starts as
        // if fresh.
        Bundle saved = new Bundle();
        saved.putSerializable("signInfo", info);
        // setup(saved) gives the bundle to onCreate as the saved instance state, so the screen
        // takes the SignInfo from it.
        return Robolectric.buildActivity(SignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignActivity.class)).setup(saved);
    }

    @Test
    public void aSignInThatFailsStopsTheWheelAndFreesTheScreenWithoutAResult() throws Exception {
        // A SignInfo with a wheel but isTodaySign left false: clicking the button tries to sign
        // in.
        SignInfo info = new SignInfo();
        info.rouletteInfo = new RouletteInfo();
        SignActivity activity = restoredWith(info).get(); // not signed today; no server here, so signing fails

        activity.findViewById(R.id.sign_button).performClick();
        // Polls at most 200 times. The real sleep lets the failing request finish in the
        // background. Each idleFor moves the looper 100 ms, so 200 rounds move it up to 20 s,
        // enough for the wheel's spin, its slowing and its pause to run out.
        for (int i = 0; i < 200 && activity.findViewById(R.id.sign_mask).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spin, its slow stop, the pause
        }

        assertEquals(View.GONE, activity.findViewById(R.id.sign_mask).getVisibility());
        // No result dialog is shown for a failed sign-in.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sign"));
    }

    @Test
    public void aWheelThatStopsWhileTheScreenIsAwayShowsItsResultWhenTheScreenIsBack() throws Exception {
        // The sign-in reply names a prize, so the wheel has a result to show once it stops.
        ShopServer server = new ShopServer().reply("/user/level/sign",
                "{\"signContinueCount\":1,\"prizeInfo\":{\"prizeID\":2,\"prizeName\":\"谢谢参与\"},\"rouletteInfo\":{\"beatenPercent\":\"10%\"}}");
        try {
            SignInfo info = new SignInfo();
            info.rouletteInfo = new RouletteInfo();
            ActivityController<SignActivity> screen = restoredWith(info); // not signed today
            screen.get().findViewById(R.id.sign_button).performClick();
            server.await("/user/level/sign");

            // Saves state and stops the screen while the wheel still turns, as when the user
            // leaves the app.
            screen.pause().saveInstanceState(new Bundle()).stop(); // home pressed while the wheel turns on
            // Ten seconds of looper time let the wheel stop while the screen is away. No dialog
            // may be added then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("sign"));

            // Once the screen is back, the held result is shown as the "sign" dialog.
            screen.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("sign"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theResultDialogStaysOpenWhenTheScreenIsTurnedAndItsButtonStillWorks() {
        SignInfo info = new SignInfo();
        // Already signed today with prize 7, so the button shows the result dialog again instead
        // of spinning.
        info.isTodaySign = true;
        info.rouletteInfo = new RouletteInfo();
        info.prizeInfo = new PrizeInfo();
        info.prizeInfo.prizeID = 7; // a gift whose order still needs an address
        info.prizeInfo.prizeName = "Lip tint";
        ActivityController<SignActivity> screen = restoredWith(info);
        screen.get().findViewById(R.id.sign_button).performClick(); // signed today: the result shows again
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog must survive the recreate and keep its prize name.
        SignActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("sign");
        assertNotNull(dialog);
        assertEquals("Lip tint", ((TextView) dialog.getDialog().findViewById(R.id.sign_product_name)).getText().toString());
        // Its positive button still works after the recreate: it closes the dialog and opens the
        // address screen.
        dialog.getDialog().findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("sign"));
        assertEquals(ChooseAddressActivity.class.getName(),
                shadowOf(turned).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAddressChosenForTheGiftAfterTheScreenWasRecreatedMarksTheGiftsAddressAsSet() {
        SignInfo info = new SignInfo();
        info.isTodaySign = true;
        info.rouletteInfo = new RouletteInfo();
        info.prizeInfo = new PrizeInfo();
        info.prizeInfo.prizeID = 7; // a gift whose order still needs an address
        info.prizeInfo.prizeName = "Lip tint";
        SignActivity activity = restoredWith(info).get();

        // the address picked on the screen that the gift dialog opened, after this screen was recreated
        shadowOf(activity).callOnActivityResult(1003, Activity.RESULT_OK, new Intent().putExtra("extra_choose_address", true));
        activity.findViewById(R.id.sign_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sign");
        // With the address marked as set, the dialog's button shows the gift-confirm text.
        assertEquals(activity.getString(R.string.sign_gift_confirm),
                ((TextView) dialog.getDialog().findViewById(R.id.positive)).getText().toString());
    }
}
