/*
 * Signs in to IM through the shared IMLoginChatHelper instance and, from the login's success
 * callback, opens a chat with user "3" from an activity. Once the main looper is drained, the next
 * activity that activity started must be ChattingActivity for that peer.
 */
package com.garrofen.mocha.module.message.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.ChattingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMLoginChatHelperTest {

    /** As another user's page opens a private message when IM is not connected yet. */
    @Test
    public void aPrivateMessageSignsInToImAndOpensTheChatWithTheUser() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final IMLoginChatHelper helper = IMLoginChatHelper.getInstance();
        helper.login2("1", new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                helper.openChatting(activity, "3");
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i) {
            }
        });
        // Drains the main looper so any work the login posted to it has run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation id is the peer id with a p2p_ prefix, so "3" becomes "p2p_3".
        assertEquals("p2p_3", chat.getStringExtra(YWIMKit.EXTRA_CONVERSATION_ID));
    }
}
