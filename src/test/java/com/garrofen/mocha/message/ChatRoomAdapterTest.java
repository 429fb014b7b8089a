/*
 * A Robolectric test of how ChatRoomAdapter binds a row. A row built while the other member's info
 * is absent is bound again, through convertView, once the adapter's users map holds that member.
 * It must then show the member's name.
 */
package com.garrofen.mocha.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.message.ChatRoom;
import com.garrofen.mocha.model.message.UserInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomAdapterTest {

    @Test
    public void aRowShownBeforeItsMemberLoadedShowsTheMemberAfterTheRefresh() {
        ChatRoomAdapter adapter = new ChatRoomAdapter(RuntimeEnvironment.getApplication());
        ChatRoom room = new ChatRoom();
        room.setConvId("c1");
        room.setOtherId("9");
        // The fields are set directly, and no data-change notification is sent.
        adapter.chatRooms = Collections.singletonList(room);
        View row = adapter.getView(0, null, null); // the member's info is still loading

        UserInfo mei = new UserInfo();
        mei.setUid(9);
        mei.setName("Mei");
        // Users are keyed by the other id as a string, so "9" matches setOtherId("9").
        adapter.users = Collections.<String, Object>singletonMap("9", mei);
        // Passing the earlier row back as convertView exercises the reuse path, not a fresh
        // inflate.
        row = adapter.getView(0, row, null);

        assertEquals("Mei", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }
}
