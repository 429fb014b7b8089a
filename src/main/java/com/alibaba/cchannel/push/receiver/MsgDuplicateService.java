/*
 * Stores received push message ids in a local SQLite table so a caller can tell whether an id was
 * already seen. save inserts one row per call without checking for duplicates, and contains looks
 * an id up. getCount reports the number of rows, and remove deletes the oldest row by its
 * autoincrement id. getInstance hands out one process-wide instance built from the first context
 * it receives.
 */
package com.alibaba.cchannel.push.receiver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MsgDuplicateService
{

	private static MsgDuplicateService instance = null;

	private MsgOpenDbHelper msgOpenDbHandler;

	public MsgDuplicateService(Context context)
	{
		msgOpenDbHandler = new MsgOpenDbHelper(context);
	}

	private final class MessageRecord
	{
		public int	rowId;
		public long	msgId;
		public MessageRecord(int rowId, long msgId)
		{
			this.rowId = rowId;
			this.msgId = msgId;
		}
	}
	private final class MsgOpenDbHelper extends SQLiteOpenHelper
	{

		private static final int	VERSION	= 3;

		public MsgOpenDbHelper(Context context)
		{
			super(context, "msgId.db", null, VERSION);
		}

		@Override
		public final void onCreate(SQLiteDatabase db)
		{
			// msg_id is not unique. The autoincrement id gives insertion order, which remove
			// relies on to find the oldest record.
			String openMsg_table = "CREATE TABLE message (id integer primary key autoincrement,msg_id long(64))";
			db.execSQL(openMsg_table);
		}

		/**
		 * onUpgrade is empty, so raising the version leaves the existing table unchanged.
		 */
		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{}
	}

	private void delete(Integer id)
	{
		SQLiteDatabase db = msgOpenDbHandler.getWritableDatabase();
		db.delete("message", "id=?", new String[] { id.toString() });
	}

	private MessageRecord find(Long id)
	{
		SQLiteDatabase database = msgOpenDbHandler.getReadableDatabase();
		// Only the first matching row is fetched, and the cursor is closed in finally even when
		// reading fails.
		Cursor cursor = database.query("message", new String[] { "id,msg_id" }, "msg_id=?",
						new String[] { id.toString() }, null, null, null, "1");
		try
		{
			return cursor.moveToFirst() ? new MessageRecord(cursor.getInt(cursor.getColumnIndex("id")), cursor.getLong(cursor
							.getColumnIndex("msg_id"))) : null;
		}
		finally
		{
			cursor.close();
		}
	}

	public static synchronized MsgDuplicateService getInstance(Context context)
	{
		if (instance == null)
			instance = new MsgDuplicateService(context);
		return instance;
	}

	public boolean contains(long msgId)
	{
		MessageRecord record = find(msgId);
		return record != null;
	}

	public int getCount()
	{
		SQLiteDatabase database = msgOpenDbHandler.getReadableDatabase();
		Cursor cursor = database.rawQuery("select count(*) from message", null);
		try
		{
			// count(*) always yields exactly one row, so moving to the first row needs no check.
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
		finally
		{
			cursor.close();
		}
	}

	public List<MessageRecord> getMessageList()
	{
		SQLiteDatabase database = msgOpenDbHandler.getReadableDatabase();
		List<MessageRecord> messages = new ArrayList<MessageRecord>();
		// The limit makes the list hold at most the oldest row, so remove deletes one record per
		// call. For example, with rows 1, 2 and 3, only row 1 is removed.
		Cursor cursor = database.rawQuery("select * from message order by id asc limit 1", new String[] {});
		try
		{
			while (cursor.moveToNext())
			{
				messages.add(new MessageRecord(cursor.getInt(cursor.getColumnIndex("id")), cursor.getLong(cursor
								.getColumnIndex("msg_id"))));
			}
		}
		finally
		{
			cursor.close();
		}
		return messages;
	}

	public void remove()
	{
		List<MessageRecord> msgs = getMessageList();
		if (msgs != null && msgs.size() > 0)
		{

			for (MessageRecord record : msgs)
			{
				delete(record.rowId);
			}
		}
	}

	public void save(long msgId)
	{

		SQLiteDatabase database = msgOpenDbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("msg_id", msgId);
		database.insert("message", null, values);

	}

}
