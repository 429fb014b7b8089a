/*
 * Reads, inserts and deletes rows of the notification click table through a DBOpenHelper. Each
 * MessageRecord field maps to one ColumnDef: reads fetch by columnIndex, writes put by columnName,
 * and the table's autoincrement id identifies rows for deletion.
 */
package com.alibaba.cchannel.kernel.persistence.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.cchannel.kernel.model.MessageRecord;

import java.util.ArrayList;
import java.util.List;

public final class MessageStore {

    private DBOpenHelper dbHelper;
    private static MessageStore instance = null;

    public MessageStore(DBOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Returns up to 1000 rows in ascending id order; an empty table gives an empty list, but any
     * exception gives null, so callers must check for null. The cursor is closed in finally on
     * both paths.
     */
    public final List<MessageRecord> queryAll() {
        final List<MessageRecord> jobs = new ArrayList<>();
        final SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    DBOpenHelper.buildSelectSql(1000,
                            new DBOpenHelper.Order(DBOpenHelper.idColumn, DBOpenHelper.Order.Type.ASC)
                    ), new String[0]
            );
            while (cursor.moveToNext()) {
                final MessageRecord job = new MessageRecord();
                // The id is read as an int and widened to long, and the status is read as a long
                // and narrowed to a byte, so values outside those ranges do not round-trip.
                job.setId((long) cursor.getInt(DBOpenHelper.idColumn.columnIndex));
                job.setMsgId(cursor.getLong(DBOpenHelper.msgIdColumn.columnIndex));
                job.setMsgStatus((byte) cursor.getLong(DBOpenHelper.msgStatusColumn.columnIndex));
                job.setRunCount(cursor.getLong(DBOpenHelper.runCountColumn.columnIndex));
                job.setAppId( cursor.getInt(DBOpenHelper.appIdColumn.columnIndex));
                jobs.add(job);
            }
            return jobs;
        } catch (final Exception e) {
            Log.e("CCP","getMessageList" ,e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The id is left out so SQLite assigns it. appId is written under jobAppIdColumn's name, which
     * is the same "appId" string as appIdColumn. Failures are logged and not rethrown, so callers
     * cannot tell whether the row was stored.
     */
    public final void save(MessageRecord message) {
        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        try {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(DBOpenHelper.msgIdColumn.columnName, message.getMsgId());
            contentValues.put(DBOpenHelper.msgStatusColumn.columnName, message.getMsgStatus());
            contentValues.put(DBOpenHelper.runCountColumn.columnName, message.getRunCount());
            contentValues.put(DBOpenHelper.jobAppIdColumn.columnName, message.getAppId());
            database.insert(DBOpenHelper.NOTIFICATION_CLICK, null, contentValues);
        }catch(Throwable e) {
            Log.e("insert" ,"save",e);
        }
    }

    /**
     * id must be non-null because toString is called on it; unlike save, exceptions from the
     * database propagate to the caller.
     */
    public final void deleteById(final Long id) {
        final SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.delete(DBOpenHelper.NOTIFICATION_CLICK, "id=?", new String[]{id.toString()});
    }
}
