/*
 * Process-wide record of which items have been marked, kept in a local table through greenDAO.
 * markAlready sets an item's in-memory flag and inserts a (source type, source id, other) row
 * unless a matching row already exists. isStored and refreshAlready query the table to restore the
 * flag, for example on a newly loaded list. The single instance opens a writable database named
 * "already-db" with the dev helper on first use.
 */
package com.garrofen.mocha.module.already;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 在本地数据库中保存已标记过的记录
 */
public class AlreadyManager {
    private static AlreadyManager instance = null;

    private AlreadySourceModelDao dao;

    private static synchronized void initInstance(Context context) {
        if (instance == null) {
            instance = new AlreadyManager(context);
        }
    }

    /**
     * The check outside the lock skips locking once the instance exists; initInstance checks again
     * under the class lock so that only one instance is built.
     */
    public static AlreadyManager getInstance(Context context) {
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    private AlreadyManager(Context context) {
        // The application context is used so the singleton does not keep the caller's context. The
        // database is opened on whichever thread makes the first getInstance call.
        Database db = new AlreadyDaoMaster.AlreadyDevOpenHelper(context.getApplicationContext(), "already-db").getWritableDb();
        AlreadyDaoMaster daoMaster = new AlreadyDaoMaster(db);
        AlreadyDaoSession daoSession = daoMaster.newSession();
        dao = daoSession.getAlreadySourceModelDao();
    }

    public void markAlready(IAlreadyModel model) {
        // The flag is set before the insert, so it becomes true even when a matching row already
        // exists.
        model.setAlready(true);
        saveRecord(model.getAlreadySourceType(), model.getAlreadySourceId(), model.getAlreadyOther());
    }

    protected void saveRecord(int sourceType, int sourceId, String other) {
        saveIfAbsent(new AlreadySourceModel(sourceType, sourceId, other));
    }

    protected void saveIfAbsent(AlreadySourceModel record) {
        if (dao == null) {
            return;
        }

        // Check-then-insert keeps rows unique per (type, id, other), so marking the same item
        // twice stores only one row.
        if (!hasRecord(record.sourceType, record.sourceId, record.other))
            dao.insert(record);
    }

    public boolean isStored(IAlreadyModel model) {
       return hasRecord(model.getAlreadySourceType(), model.getAlreadySourceId(), model.getAlreadyOther());
    }

    protected boolean hasRecord(int sourceType, int sourceId, String other) {
        WhereCondition sourceTypeCondition = AlreadySourceModelDao.Properties.sourceType.eq(sourceType);
        WhereCondition sourceIdCondition = AlreadySourceModelDao.Properties.sourceId.eq(sourceId);
        WhereCondition otherCondition = AlreadySourceModelDao.Properties.other.eq(other);

        QueryBuilder<AlreadySourceModel> query;
        // For a null other, only type and id are compared, because an SQL equality with NULL never
        // matches. As a result, a query with type 2, id 7 and a null other also matches a stored
        // row whose other is "x".
        if (other != null)
            query = dao.queryBuilder().where(sourceTypeCondition, sourceIdCondition, otherCondition);
        else
            query = dao.queryBuilder().where(sourceTypeCondition, sourceIdCondition);

        return query.count() > 0;
    }

    public void refreshAlready(@Nullable List<? extends IAlreadyModel> records) {
        if (records != null) {
            for (IAlreadyModel record : records) {
                // Each flag is overwritten with the stored state, so an item flagged only in
                // memory becomes false. A null list is ignored.
                record.setAlready(isStored(record));
            }
        }
    }

}
