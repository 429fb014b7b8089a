/*
 * Checks that the pay result AliPayManager hands to its callback is -1 when no payment was made in
 * this test setup.
 */
package com.garrofen.mocha.shopping.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AliPayManagerTest {

    @Test
    public void onlyStatus9000CountsAsPaidSoTheUnpaidStandInGivesMinusOne() throws Exception {
        // The callback may come on another thread, so the code is passed through a blocking queue
        // with room for one result.
        final BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AliPayManager(activity).pay("order", new AliPayManager.PayCallback() {
            @Override
            public void onResult(int errorCode) {
                codes.add(errorCode);
            }
        });
        // poll returns null after five seconds with no result, so the test fails instead of
        // hanging.
        assertEquals(Integer.valueOf(-1), codes.poll(5, TimeUnit.SECONDS));
    }
}
