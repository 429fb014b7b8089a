/*
 * Reads and writes the msgs table of the per-account chat database. Each row keeps one message
 * as a JSON object, keyed by its message id, with its conversation id and time. A single instance
 * is cached for the last requested account, like ChatRoomDao.
 */
package com.garrofen.mocha.message.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;

public final class MessageStore {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final Gson gson = new Gson();
	private static String currentAccountId;
	private static MessageStore instance;
	public ChatDbHelper dbHelper;

	private MessageStore(ChatDbHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public static synchronized MessageStore getInstance(Context context, String accountId) {
		if (instance == null || currentAccountId == null || !currentAccountId.equals(accountId)) {
			instance = new MessageStore(new ChatDbHelper(context, accountId));
			currentAccountId = accountId;
		}
		return instance;
	}

	private static ContentValues toValues(AVIMTypedMessage message) {
		ContentValues values = new ContentValues();
		values.put("convid", message.getConversationId());
		values.put("object", gson.toJson(message).getBytes(UTF8));
		values.put("time", String.valueOf(message.getTimestamp()));
		return values;
	}

	/**
	 * msg_id is UNIQUE, so a message already stored under its id is left as it is.
	 */
	public final void saveMessage(AVIMTypedMessage message) {
		ContentValues values = toValues(message);
		values.put("msg_id", message.getMessageId());
		dbHelper.getWritableDatabase().insert("msgs", null, values);
	}

	/**
	 * Rewrites the row stored under msgId, which may differ from the message's current id.
	 */
	public final void updateMessage(String msgId, AVIMTypedMessage message) {
		ContentValues values = toValues(message);
		values.put("msg_id", message.getMessageId());
		dbHelper.getWritableDatabase().update("msgs", values, "msg_id=?", new String[]{msgId});
	}

	/**
	 * Builds the message in the row's object column; null when the row has none (a room without
	 * messages in ChatRoomDao's join).
	 */
	public static AVIMTypedMessage readMessage(Cursor cursor) {
		int index = cursor.getColumnIndex("object");
		if (index < 0 || cursor.isNull(index)) {
			return null;
		}
		String json = new String(cursor.getBlob(index), UTF8);
		JsonObject object = new JsonParser().parse(json).getAsJsonObject();
		int type = object.has("messageType") ? object.get("messageType").getAsInt() : 0;
		if (type == AVIMReservedMessageType.ImageMessageType.getType()) {
			return gson.fromJson(object, AVIMImageMessage.class);
		}
		return gson.fromJson(object, AVIMTextMessage.class);
	}
}
