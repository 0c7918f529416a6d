/*
 * Ties the five DAOs to one database at schema version 1. Static helpers create or drop all of
 * their tables. The constructor registers each DAO class so the base class builds a config for it,
 * and newSession hands those configs to a DaoSession. The nested OpenHelper creates every table
 * when Android first creates the database.
 */
package com.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema (version 1): creates and drops the tables of every DAO and
 * opens sessions on a database.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every DAO registered in the constructor needs its table created here and dropped in
        // dropAllTables, or queries on that DAO would find no table.
        NewsStatusDao.createTable(db, ifNotExists);
        StockDbDao.createTable(db, ifNotExists);
        BrokerDbDao.createTable(db, ifNotExists);
        BrokerNewDbDao.createTable(db, ifNotExists);
        DrawDbDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        NewsStatusDao.dropTable(db, ifExists);
        StockDbDao.dropTable(db, ifExists);
        BrokerDbDao.dropTable(db, ifExists);
        BrokerNewDbDao.dropTable(db, ifExists);
        DrawDbDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass fills daoConfigMap, which newSession passes on. A DAO left out here makes
     * DaoSession's config lookup for it return null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(NewsStatusDao.class);
        registerDaoClass(StockDbDao.class);
        registerDaoClass(BrokerDbDao.class);
        registerDaoClass(BrokerNewDbDao.class);
        registerDaoClass(DrawDbDao.class);
    }

    public DaoSession newSession() {
        // Uses a session-wide identity scope by default, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new, empty database.
            createAllTables(db, false);
        }
    }
}
