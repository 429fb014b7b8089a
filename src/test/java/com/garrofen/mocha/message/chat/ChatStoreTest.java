/*
 * Robolectric tests of ChatRoomDao and MessageStore. Both are obtained per user id, and the two
 * tests use ids 7 and 8 so their data stays apart. Rooms are added with addRoomIfAbsent and
 * messages are saved and updated. getRooms is expected to pair each room with its newest message
 * and order rooms newest-message first, with message-less rooms last. Unread counts are kept per
 * room.
 */
package com.garrofen.mocha.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.garrofen.mocha.model.message.ChatRoom;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {
    private final Context context = RuntimeEnvironment.application;

    /**
     * Builds a text message with only the id, conversation, timestamp and body that these tests
     * check.
     */
    private static AVIMTextMessage text(String id, String convId, long time, String body) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setMessageId(id);
        message.setConversationId(convId);
        message.setTimestamp(time);
        message.setText(body);
        return message;
    }

    @Test
    public void roomsComeNewestMessageFirstWithThatMessageAndRoomsWithoutMessagesLast() {
        ChatRoomDao rooms = ChatRoomDao.getInstance(context, "7");
        MessageStore store = MessageStore.getInstance(context, "7");
        rooms.addRoomIfAbsent("a", "1");
        rooms.addRoomIfAbsent("b", "2");
        rooms.addRoomIfAbsent("empty", "3");
        // A second add for "a" is ignored, which keeps its other id "1" and the room count at
        // three.
        rooms.addRoomIfAbsent("a", "9");
        store.saveMessage(text("m1", "a", 1000L, "old"));
        store.saveMessage(text("m2", "b", 2000L, "newer"));
        store.saveMessage(text("m3", "a", 3000L, "newest"));
        // The same id "m3" with a later time must neither replace the last message ("newest"
        // stays) nor add a row.
        store.saveMessage(text("m3", "a", 4000L, "same id again"));

        List<ChatRoom> list = rooms.getRooms();
        assertEquals(3, list.size());
        // Room a's last message at 3000 beats room b's at 2000, so a comes first.
        assertEquals("a", list.get(0).getConvId());
        assertEquals("1", list.get(0).getOtherId());
        assertEquals("newest", ((AVIMTextMessage) list.get(0).getLastMsg()).getText());
        assertEquals("b", list.get(1).getConvId());
        assertEquals("empty", list.get(2).getConvId());
        assertNull(list.get(2).getLastMsg());
    }

    @Test
    public void updateRewritesTheRowOfTheOldIdKeepingTheKindAndUnreadCountsAddUp() throws Exception {
        ChatRoomDao rooms = ChatRoomDao.getInstance(context, "8");
        MessageStore store = MessageStore.getInstance(context, "8");
        rooms.addRoomIfAbsent("c", "1");
        rooms.addRoomIfAbsent("d", "2");
        // An image message needs a real file, and an empty file in the cache dir is enough.
        File file = new File(context.getCacheDir(), "pic");
        file.createNewFile();
        AVIMImageMessage image = new AVIMImageMessage(file.getPath());
        image.setMessageId("local");
        image.setConversationId("c");
        image.setTimestamp(5000L);
        store.saveMessage(image);
        // The message gets a new id and a failed status, as after an attempted send.
        image.setMessageId("sent");
        image.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
        // The row is found by its old id "local" and rewritten with the new id, status and file.
        store.updateMessage("local", image);
        rooms.incrementUnreadCount("c");
        rooms.incrementUnreadCount("c");
        rooms.incrementUnreadCount("d");
        // An unknown conversation adds nothing, so the total is 2 + 1 = 3.
        rooms.incrementUnreadCount("missing");

        // Room c comes first because it has the only message.
        AVIMTypedMessage read = rooms.getRooms().get(0).getLastMsg();
        assertTrue(read instanceof AVIMImageMessage);
        assertEquals("sent", read.getMessageId());
        assertEquals(image.getFileUrl(), ((AVIMImageMessage) read).getFileUrl());
        assertEquals(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed, read.getMessageStatus());
        assertEquals(3, rooms.getTotalUnreadCount());
    }
}
