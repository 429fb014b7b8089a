/*
 * Defines the SQLite schema for two tables, the notification click table and the app attach table,
 * as lists of ColumnDef constants, and creates both in onCreate. buildSelectSql builds queries
 * over the click table only, with optional ordering and a row limit. Readers such as MessageStore
 * pull values from cursors by each ColumnDef's columnIndex and write values by its columnName. The
 * schema version passed to SQLiteOpenHelper is 3.
 */
package com.alibaba.cchannel.kernel.persistence.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DBOpenHelper extends SQLiteOpenHelper {

    private static final int VERSION     = 3;
    public static final String NOTIFICATION_CLICK = "notication_click";
    public static final String APP_ATTACH = "job_attach";

    /**
     * columnIndex is the column's position in the CREATE TABLE order, which is the order SELECT *
     * returns, so msgId, declared second, is read at index 1.
     */
    public static final ColumnDef idColumn = new ColumnDef("id","integer",0);
    public static final ColumnDef msgIdColumn = new ColumnDef("msgId","long",1);
    public static final ColumnDef msgStatusColumn = new ColumnDef("msgStatus", "long",2);
    public static final ColumnDef runCountColumn = new ColumnDef("runCount", "long",3);
    public static final ColumnDef appIdColumn = new ColumnDef("appId", "integer",4);

    /**
     * Columns of the attach table restart at index 1 because idColumn, at index 0, is also that
     * table's primary key; jobAppIdColumn shares the name "appId" with appIdColumn but sits at a
     * different position.
     */
    public static final ColumnDef jobAppIdColumn = new ColumnDef("appId", "integer",1);
    public static final ColumnDef attachStatusColumn = new ColumnDef("attach_status", "integer",2);
    public static final ColumnDef createNsColumn = new ColumnDef("create_ns", "long",3);
    public static final ColumnDef attachNsColumn = new ColumnDef("attach_ns", "long",4);
    public static final ColumnDef accountColumn = new ColumnDef("account", "long",5);
    public static final ColumnDef packageNameColumn = new ColumnDef("packageName", "long",6);
    public static final ColumnDef uidColumn = new ColumnDef("uid", "integer",7);


    public DBOpenHelper(Context context, String name) {
        super(context, name, null, VERSION);
    }

    /**
     * The first Order adds " ORDER BY " and each later one adds a comma; a null limit leaves out
     * LIMIT. For example, limit 1000 with (idColumn, ASC) gives "SELECT * FROM notication_click
     * ORDER BY id ASC LIMIT 1000", and no orders with a null limit gives a plain SELECT *.
     */
    public static String buildSelectSql( Integer limit, Order... order) {
        final StringBuilder builder = new StringBuilder();
        builder.append( "SELECT * FROM ").append(NOTIFICATION_CLICK);
        // Stays true until the first ordering term is written, so the keyword appears once.
        boolean orderByCause = true;
        for(final Order re:order ) {
            if(orderByCause) {
                builder.append(" ORDER BY ");
            }else {
                builder.append(",");
            }
            // The enum constant's name, ASC or DESC, is written straight into the SQL.
            builder.append(re.column.columnName).append(" ").append(re.sortType);
            orderByCause = false;
        }
        if(limit != null) {
            builder.append(" LIMIT ").append(limit);
        }
        return builder.toString();
    }


    /**
     * The primary key comes first and gets "primary key autoincrement"; every other column is
     * backquoted and comma-separated, so (t, id, msgId) yields "CREATE TABLE t (id integer
     * primary key autoincrement , `msgId` long );".
     */
    private static String buildCreateTableSql(String tabName, ColumnDef primaryKey, ColumnDef... columns) {
        final StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(tabName).append(" (");
        builder.append(primaryKey.columnName).append(" ").append(primaryKey.sqlType).append(" ");
        builder.append(" primary key autoincrement ");
        for(final ColumnDef columnDef : columns) {
            builder.append(", `").append(columnDef.columnName).append("` ").append(columnDef.sqlType);
        }
        return builder.append(" );").toString();
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file has no schema yet; both
        // tables use idColumn as their autoincrement key.
        db.execSQL(buildCreateTableSql(NOTIFICATION_CLICK, idColumn, msgIdColumn, msgStatusColumn, runCountColumn, appIdColumn));
        db.execSQL(buildCreateTableSql(APP_ATTACH, idColumn, jobAppIdColumn, attachStatusColumn, createNsColumn,attachNsColumn,accountColumn,packageNameColumn,uidColumn));
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    /**
     * Holds a column's name, the SQL type text used in CREATE TABLE, and its cursor position.
     */
    public static final class ColumnDef {
        final String columnName;
        final String sqlType;
        public final int columnIndex;

        public ColumnDef(String columnName, String sqlType, int columnIndex) {
            this.columnName = columnName;
            this.sqlType = sqlType;
            this.columnIndex = columnIndex;
        }
    }

    /**
     * Pairs a column with a sort direction for buildSelectSql.
     */
    public final static class Order {

        public enum Type { ASC , DESC }

        final ColumnDef column;
        final Type sortType;

        public Order(ColumnDef column, Type sortType) {
            this.column = column;
            this.sortType = sortType;
        }

    }
}
