/*
 * Reads and updates the rooms table of the per-account chat database. Each room row is joined with
 * its newest message to build the conversation list. A single instance is cached for the last
 * requested account, and getInstance must be called with the current account before any query.
 */
package com.garrofen.mocha.message.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrofen.mocha.model.message.ChatRoom;

import java.util.ArrayList;
import java.util.List;

public final class ChatRoomDao {
	/**
	 * Account whose database the cached instance uses; compared on every getInstance call.
	 */
	private static String currentAccountId;
	private static ChatRoomDao instance;
	public ChatDbHelper dbHelper;

	private ChatRoomDao(ChatDbHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public static synchronized ChatRoomDao getInstance(Context context, String accountId) {
		// A new helper and DAO are built whenever the account id differs from the cached one, so
		// switching accounts switches database files.
		if (instance == null || currentAccountId == null || !currentAccountId.equals(accountId)) {
			instance = new ChatRoomDao(new ChatDbHelper(context, accountId));
			currentAccountId = accountId;
		}
		return instance;
	}

	public final List<ChatRoom> getRooms() {
		// For each room, the subquery picks the msgs row whose msg_id is the newest by time in
		// that convid. The LEFT JOIN keeps rooms with no messages, giving null message columns.
		// SQLite sorts nulls lowest, so under DESC those rooms come last.
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM rooms LEFT JOIN (SELECT object, convid as m_convid, time FROM msgs M WHERE msg_id IN (SELECT msg_id FROM msgs WHERE M.convid = convid ORDER BY time DESC LIMIT 1)) ON rooms.convid=m_convid ORDER BY time DESC", null);
		List<ChatRoom> rooms = new ArrayList<>();
		while (cursor.moveToNext()) {
			ChatRoom chatRoom = new ChatRoom();
			chatRoom.setConvId(cursor.getString(cursor.getColumnIndex("convid")));
			chatRoom.setUnReadCount(cursor.getInt(cursor.getColumnIndex("unread_count")));
			chatRoom.setOtherId(cursor.getString(cursor.getColumnIndex("other_id")));
			// Hands the current joined row, which also carries the object and time columns, to
			// MessageStore.readMessage to fill the last message.
			chatRoom.setLastMsg(MessageStore.readMessage(cursor));
			rooms.add(chatRoom);
		}
		cursor.close();
		return rooms;
	}

	public final void incrementUnreadCount(String convid) {
		// Only updates an existing row; if no room has this convid, nothing changes, so
		// addRoomIfAbsent has to run first.
		dbHelper.getWritableDatabase().execSQL("UPDATE rooms SET unread_count=unread_count+1 WHERE convid=?", new String[]{convid});
	}

	public final void addRoomIfAbsent(String convid, String otherId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Check-then-insert: an existing room keeps its stored other_id even if a different
		// otherId is passed.
		Cursor cursor = db.query("rooms", null, "convid=?", new String[]{convid}, null, null, null);
		if (!cursor.moveToNext()) {
			ContentValues values = new ContentValues();
			values.put("convid", convid);
			values.put("other_id", otherId);
			db.insert("rooms", null, values);
		}
		cursor.close();
	}

	public final int getTotalUnreadCount() {
		// Sums unread_count over every room in Java; returns 0 when the table is empty.
		Cursor cursor = dbHelper.getReadableDatabase().query("rooms", new String[]{"unread_count"}, null, null, null, null, null);
		int total = 0;
		while (cursor.moveToNext()) {
			total += cursor.getInt(cursor.getColumnIndex("unread_count"));
		}
		cursor.close();
		return total;
	}

	public final void deleteRoom(String convid) {
		// Removes only the room row; messages in msgs with the same convid stay in the database.
		dbHelper.getWritableDatabase().delete("rooms", "convid=?", new String[]{convid});
	}
}
