/*
 * Robolectric tests of how PrivateChatActivity's static record of the chat in front works with
 * ChatManager.shouldNotify. While pushEnabled is true, a resumed chat silences its own
 * conversation and leaves others on. Pausing it lifts the silence. A second chat opened and
 * destroyed on top must leave the first chat's conversation recorded once the first resumes.
 */
package com.garrofen.mocha.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatActivityTest {

    @Test
    public void aChatInFrontSilencesNotificationsOfItsOwnConversationOnly() {
        ChatManager manager = ChatManager.getInstance(RuntimeEnvironment.application);
        // The manager is shared through getInstance, so pushEnabled is set here so the results do
        // not depend on earlier state.
        manager.pushEnabled = true;
        // the extras of PrivateChatActivity.startWithOtherId, which ChatManager and the room list use
        Intent intent = new Intent(RuntimeEnvironment.application, PrivateChatActivity.class)
                .putExtra("conv_id", "c1").putExtra("other_id", "9");
        // setup() runs through resume, which makes this chat the one in front.
        ActivityController<PrivateChatActivity> chat = Robolectric.buildActivity(PrivateChatActivity.class, intent).setup();

        assertTrue(PrivateChatActivity.isChatVisible());
        assertEquals("c1", PrivateChatActivity.getConvId());
        assertFalse(manager.shouldNotify("c1"));
        assertTrue(manager.shouldNotify("c2"));

        chat.pause();
        // Once paused, no chat is in front, so c1 notifies again.
        assertTrue(manager.shouldNotify("c1"));
        manager.pushEnabled = false;
        // With push off, nothing notifies, not even another conversation.
        assertFalse(manager.shouldNotify("c2"));
    }

    @Test
    public void backToTheFirstChatItsConversationIsTheOpenOneAgain() {
        Intent first = new Intent(RuntimeEnvironment.application, PrivateChatActivity.class)
                .putExtra("conv_id", "c1").putExtra("other_id", "9");
        Intent second = new Intent(RuntimeEnvironment.application, PrivateChatActivity.class)
                .putExtra("conv_id", "c2").putExtra("other_id", "8");
        ActivityController<PrivateChatActivity> chat1 = Robolectric.buildActivity(PrivateChatActivity.class, first).setup();
        // The first chat is paused before the second opens, in the order Android uses when a new
        // activity covers an old one.
        chat1.pause();
        // a second chat opened on top (a notification, a profile's message button), then closed
        Robolectric.buildActivity(PrivateChatActivity.class, second).setup().pause().stop().destroy();
        // Resuming the first chat must record c1 again.
        chat1.resume();

        assertEquals("c1", PrivateChatActivity.getConvId());
    }
}
