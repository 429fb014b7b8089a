/*
 * Drives BaseCoinActivity's share handling through a minimal subclass whose share listener counts
 * its calls. A share-result broadcast must count only when it names a share type, and a bill
 * passed to handleShareBill must hand its coin value to onSharedReward.
 */
package com.garrofen.mocha.abs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.garrofen.mocha.model.coin.MochaBillModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCoinActivityTest {

    public static class CoinScreen extends BaseCoinActivity {
        int shared;
        int reward;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it already applies when the base creation
            // runs.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void setupContent(Bundle savedInstanceState) {
            setContentView(new FrameLayout(this));
            shareListener = new ShareListener() {
                @Override
                public void onShared() {
                    shared++;
                }

                @Override
                public void onSharedReward(int coins) {
                    reward += coins;
                }
            };
        }
    }

    @Test
    public void shareResultWithTypeCountsOnceAndLaunchBillGivesReward() {
        CoinScreen screen = Robolectric.buildActivity(CoinScreen.class).setup().get();

        // Both broadcasts carry the same action and category, but only this first one has
        // share_type. The single count asserted below shows that the second one is ignored.
        screen.sendBroadcast(new Intent("wxshare_result").addCategory("CoinScreen").putExtra("share_type", "post"));
        screen.sendBroadcast(new Intent("wxshare_result").addCategory("CoinScreen"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.shared);

        MochaBillModel bill = new MochaBillModel();
        bill.actionValue = 5;
        // The bill's actionValue of 5 reaches onSharedReward, so reward goes from 0 to 5.
        screen.handleShareBill(new Intent().putExtra("extra_mocha_bill", bill));
        assertEquals(5, screen.reward);
    }
}
