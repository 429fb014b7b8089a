/*
 * Robolectric tests for how the push receiver handles register command results. Each test calls
 * onReceive directly with a command message and then checks the stored device token, the
 * subscribed topics, or the "device_token_time" value in the "data" preferences. The stored upload
 * time decides whether the token is sent again: within a day of it nothing is sent, and a failed
 * upload clears it.
 */
package com.garrofen.mocha.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garrofen.mocha.manager.PreferenceStore;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a command message from the command and its arguments and hands it to the receiver
     * inside a PushMessageReceiver.ACTION intent under "command_message", so no push service is
     * involved.
     */
    private void deliver(String command, String... args) {
        new MessageReceiver().onReceive(context, new Intent(PushMessageReceiver.ACTION)
                .putExtra("command_message", new MiPushCommandMessage(command, Arrays.asList(args), 0L, null)));
    }

    @Test
    public void registerStoresTokenAndKeepsOnlyCurrentVersionAndChannelTopics() {
        // One topic each for an old version, an old channel and a plain interest, so the test can
        // show which kinds registration removes and which it keeps.
        MiPushClient.subscribe(context, "VERSION_7.0", null);
        MiPushClient.subscribe(context, "CHANNEL_old", null);
        MiPushClient.subscribe(context, "beauty", null);
        // uploaded just now: the token is stored but not sent again within a day
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("device_token_time", String.valueOf(System.currentTimeMillis())).commit();

        deliver("register", "reg-1");

        assertEquals("reg-1", PreferenceStore.getInstance(context).getDeviceToken());
        List<String> topics = MiPushClient.getAllTopic(context);
        // The current version's topic is added, while "beauty" survives because it has neither the
        // VERSION_ nor the CHANNEL_ prefix.
        assertTrue(topics.contains("VERSION_7.5.1"));
        assertTrue(topics.contains("beauty"));
        assertFalse(topics.contains("VERSION_7.0"));
        assertFalse(topics.contains("CHANNEL_old"));
    }

    @Test
    public void aRegisterWithinADayOfTheUploadKeepsTheUploadTime() {
        // uploaded 23 hours ago: a register result now is not sent, and the day still ends an hour later
        String uploaded = String.valueOf(System.currentTimeMillis() - 23 * 60 * 60 * 1000L);
        SharedPreferences data = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        data.edit().putString("device_token_time", uploaded).commit();

        deliver("register", "reg-2");

        // The stored time is unchanged, so the day is still counted from the earlier upload.
        assertEquals(uploaded, data.getString("device_token_time", null));
    }

    @Test
    public void aFailedUploadClearsTheUploadTimeSoTheNextRegisterSendsTheTokenAgain() throws Exception {
        // uploaded two days ago: a register result now sends the token, to a server that can't be reached
        SharedPreferences data = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // 48 h is past a day, so this register result triggers an upload.
        data.edit().putString("device_token_time", String.valueOf(System.currentTimeMillis() - 48 * 60 * 60 * 1000L)).commit();

        deliver("register", "reg-3");

        // The upload fails off the test thread, so this polls up to 200 times 50 ms (about 10 s)
        // for the key to be removed.
        for (int i = 0; i < 200 && data.contains("device_token_time"); i++) {
            Thread.sleep(50);
        }
        assertFalse(data.contains("device_token_time"));
    }

    @Test
    public void registerWithoutExactlyOneArgumentChangesNothing() {
        // App's start has registered already: its token and topics stay as they are
        String token = PreferenceStore.getInstance(context).getDeviceToken();
        List<String> topics = MiPushClient.getAllTopic(context);

        // Two arguments instead of one make the register result be ignored.
        deliver("register", "reg-1", "extra");

        assertEquals(token, PreferenceStore.getInstance(context).getDeviceToken());
        assertEquals(topics, MiPushClient.getAllTopic(context));
    }
}
