/*
 * greenDAO DAO that maps AlreadySourceModel to the ALREADY_SOURCE_MODEL table. The table has two
 * non-null integer columns and a nullable text column, and no primary key. Key handling is
 * stubbed: the key type is Void, getKey and readKey return null, and hasKey returns false, so
 * entities are never identified by key. Rows are written and read purely by column position. The
 * Properties constants supply the column metadata used by query builders, such as AlreadyManager's
 * lookups by type, id and other.
 */
package com.garrofen.mocha.module.already;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AlreadySourceModelDao extends AbstractDao<AlreadySourceModel, Void> {

    public static final String TABLENAME = "ALREADY_SOURCE_MODEL";

    public static class Properties{
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor offsets in
         * readEntity. The false flag marks no column as the primary key.
         */
        public final static Property sourceType = new Property(0, int.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property sourceId = new Property(1, int.class, "sourceId", false, "SOURCE_ID");
        public final static Property other = new Property(2, String.class, "other", false, "OTHER");
    }


    public AlreadySourceModelDao(DaoConfig config, AlreadyDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, a repeated create does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALREADY_SOURCE_MODEL\" (" +
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 0: sourceType
                "\"SOURCE_ID\" INTEGER NOT NULL ," + // 1: sourceId
                "\"OTHER\" TEXT);"); // 2: other
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALREADY_SOURCE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlreadySourceModel entity) {
        // Clearing matters because a statement can be reused. When other is null, index 3 stays
        // unbound and is stored as NULL rather than keeping a previous entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based, one for each column in table order.
        stmt.bindLong(1, entity.getSourceType());
        stmt.bindLong(2, entity.getSourceId());

        String other = entity.getOther();
        if (other != null) {
            stmt.bindString(3, other);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlreadySourceModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSourceType());
        stmt.bindLong(2, entity.getSourceId());

        String other = entity.getOther();
        if (other != null) {
            stmt.bindString(3, other);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }

    @Override
    public AlreadySourceModel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. isNull maps a NULL in the
        // OTHER column to a null other.
        AlreadySourceModel entity = new AlreadySourceModel( //
                cursor.getInt(offset + 0), // sourceType
                cursor.getInt(offset + 1), // sourceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // other
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlreadySourceModel entity, int offset) {
        // Refills an existing entity in place from the same column positions as the constructing
        // overload.
        entity.setSourceType(cursor.getInt(offset + 0));
        entity.setSourceId(cursor.getInt(offset + 1));
        entity.setOther(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(AlreadySourceModel entity, long rowId) {
        // The row id is dropped because the entity has no key field to receive it.
        return null;
    }

    @Override
    public Void getKey(AlreadySourceModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(AlreadySourceModel entity) {
        // Returning false reports every entity as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
