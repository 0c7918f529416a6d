/*
 * Maps NewsStatus entities to rows of the NEWS_STATUS table through the hooks greenDAO's
 * AbstractDao calls. createTable and dropTable manage the schema, the bindValues pair copies an
 * entity into a prepared statement, and readKey and readEntity rebuild keys and entities from a
 * cursor. All of them share one column order: _id first and NEWS_ID second. After an insert, the
 * generated row id is written back into the entity.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.fentalor.stock.bean.NewsStatus;

/**
 * DAO of NewsStatus, table "NEWS_STATUS".
 */
public class NewsStatusDao extends AbstractDao<NewsStatus, Long> {

    public static final String TABLENAME = "NEWS_STATUS";

    /**
     * Properties of entity NewsStatus. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 set each column's position in queries and cursor reads. Changing one
         * means changing createTable, both bindValues methods and both readEntity methods
         * together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NewsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
    }

    public NewsStatusDao(DaoConfig config) {
        super(config);
    }

    public NewsStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_STATUS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"NEWS_ID\" TEXT)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsStatus entity) {
        // Clearing first sets every parameter to NULL, so a null field below stays NULL instead of
        // keeping the value bound for the previous entity. A NULL _id lets SQLite assign the next
        // autoincrement id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsStatus entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, for example 0 for a plain
        // query; with offset 3, the id is read from column 3 and newsId from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsStatus readEntity(Cursor cursor, int offset) {
        NewsStatus entity = new NewsStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // newsId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsStatus entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, it is the SQLite rowid, so the row id
        // returned by the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsStatus entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsStatus entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
