/*
 * greenDAO schema entry point for a database that holds one table, the one managed by
 * AlreadySourceModelDao. The constructor registers that DAO class, and each session built by
 * newSession receives the resulting config map. The open helpers create the table when the
 * database is first created. The dev helper instead drops and recreates the table whenever the
 * schema version rises, so any stored rows are lost on upgrade.
 */
package com.garrofen.mocha.module.already;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class AlreadyDaoMaster extends AbstractDaoMaster {
    /**
     * The open helper passes this to the database; raising it makes existing databases go through
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AlreadySourceModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AlreadySourceModelDao.dropTable(db, ifExists);
    }

    public static abstract class AlreadyOpenHelper extends DatabaseOpenHelper {
        public AlreadyOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here because onCreate runs only on a fresh database, or right
            // after the dev helper has dropped the table.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class AlreadyDevOpenHelper extends AlreadyOpenHelper {
        public AlreadyDevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop uses IF EXISTS so that the following onCreate can create the table without
            // IF NOT EXISTS.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AlreadyDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which both newSession overloads hand to the session
        // constructor.
        registerDaoClass(AlreadySourceModelDao.class);
    }

    public AlreadyDaoSession newSession() {
        // With the Session identity scope, entities loaded through the same session are cached per
        // session.
        return new AlreadyDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public AlreadyDaoSession newSession(IdentityScopeType type) {
        return new AlreadyDaoSession(db, type, daoConfigMap);
    }
}
