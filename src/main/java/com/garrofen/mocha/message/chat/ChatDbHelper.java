/*
 * Opens a separate SQLite file for each account, holding a msgs table of stored message objects
 * and a rooms table of conversations with unread counts. Every schema version change drops both
 * tables and recreates them empty.
 */
package com.garrofen.mocha.message.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息数据库
 */
public final class ChatDbHelper extends SQLiteOpenHelper {
	public ChatDbHelper(Context context, String accountId) {
		// The file name embeds the account id, for example accountId "42" opens "chat_42.db"; the
		// version number 7 is what triggers onUpgrade when it changes.
		super(context, "chat_" + accountId + ".db", null, 7);
	}

	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		// msg_id is UNIQUE, so inserting a message id twice fails. time is VARCHAR, so any ORDER
		// BY on it compares text.
		sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `msgs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msg_id` VARCHAR(63) UNIQUE NOT NULL,`convid` VARCHAR(63) NOT NULL,`object` BLOB NOT NULL,`time` VARCHAR(63) NOT NULL)");
		// One row per conversation: convid is UNIQUE and unread_count starts at 0.
		sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `rooms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`convid` VARCHAR(63) UNIQUE NOT NULL, `unread_count` INTEGER DEFAULT 0, `other_id` VARCHAR(63))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Upgrading keeps no data: stored messages and unread counts are lost, and onCreate
		// rebuilds the schema.
		sqLiteDatabase.execSQL("drop table if exists msgs");
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `rooms`");
		onCreate(sqLiteDatabase);
	}
}
