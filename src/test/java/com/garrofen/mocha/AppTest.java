/*
 * Boots App under Robolectric and waits for the SDK's asynchronous init to log its result, using
 * the package name as the tag. It polls the main looper and the captured log for up to about five
 * seconds.
 */
package com.garrofen.mocha;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppTest {

    @Test
    public void onCreateRunsThroughAndTheAlibabaInitReportsBack() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        String tag = RuntimeEnvironment.getApplication().getPackageName();
        // AlibabaSDK.asyncInit answers from its own thread through the main looper
        boolean reported = false;
        // The loop runs at most 50 rounds of 100 ms each and stops early once a matching line is
        // seen.
        for (int i = 0; i < 50 && !reported; i++) {
            Thread.sleep(100);
            // Idling runs the messages the SDK's thread has posted to the main looper, so its log
            // line can appear.
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                reported |= item.msg.startsWith("AlibabaSDK init");
            }
        }
        assertTrue(reported);
    }
}
