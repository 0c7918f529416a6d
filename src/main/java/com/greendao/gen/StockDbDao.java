/*
 * Maps StockDb entities to rows of the STOCK_DB table through the hooks greenDAO's AbstractDao
 * calls: createTable and dropTable for the schema, bindValues to fill insert and update
 * statements, and readKey and readEntity to rebuild objects from a cursor. Seven columns are
 * shared in one fixed order. _id comes first, then three nullable text columns (market, code,
 * name), then three NOT NULL integer type columns. After an insert, the generated row id is copied
 * into the entity.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.fentalor.stock.bean.db.StockDb;

/**
 * DAO of StockDb, table "STOCK_DB".
 */
public class StockDbDao extends AbstractDao<StockDb, Long> {

    public static final String TABLENAME = "STOCK_DB";

    /**
     * Properties of entity StockDb. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position. Statement indexes are the ordinal plus one, and
         * cursor columns are offset plus the ordinal, so all of these must move together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Market = new Property(1, String.class, "market", false, "MARKET");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Type1 = new Property(4, int.class, "type1", false, "TYPE1");
        public final static Property Type2 = new Property(5, int.class, "type2", false, "TYPE2");
        public final static Property Type3 = new Property(6, int.class, "type3", false, "TYPE3");
    }

    public StockDbDao(DaoConfig config) {
        super(config);
    }

    public StockDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE1 to TYPE3 are NOT NULL because they back primitive int fields, which always hold a
        // value. The text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STOCK_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"MARKET\" TEXT," +
                "\"CODE\" TEXT," +
                "\"NAME\" TEXT," +
                "\"TYPE1\" INTEGER NOT NULL," +
                "\"TYPE2\" INTEGER NOT NULL," +
                "\"TYPE3\" INTEGER NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOCK_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StockDb entity) {
        // Clearing first resets every parameter to NULL, so a null text field is written as NULL
        // rather than as a value left from an earlier entity. A NULL _id lets SQLite assign the
        // next id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String market = entity.getMarket();
        if (market != null) {
            stmt.bindString(2, market);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // The type fields are primitives, so they are always bound, with no null check, which also
        // satisfies the NOT NULL columns; indexes 5 to 7 follow ordinals 4 to 6.
        stmt.bindLong(5, entity.getType1());
        stmt.bindLong(6, entity.getType2());
        stmt.bindLong(7, entity.getType3());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StockDb entity) {
        // This is the same binding for the platform SQLiteStatement; keep it in step with the
        // DatabaseStatement version above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String market = entity.getMarket();
        if (market != null) {
            stmt.bindString(2, market);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getType1());
        stmt.bindLong(6, entity.getType2());
        stmt.bindLong(7, entity.getType3());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StockDb readEntity(Cursor cursor, int offset) {
        // Text columns are null-checked, while the int columns are read directly because they can
        // never be NULL. With offset 2, the id comes from column 2 and type3 from column 8.
        StockDb entity = new StockDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // market
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // type1
            cursor.getInt(offset + 5), // type2
            cursor.getInt(offset + 6) // type3
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StockDb entity, int offset) {
        // Fills an existing entity in place using the same column order, so every field is
        // replaced by the row's value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMarket(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType1(cursor.getInt(offset + 4));
        entity.setType2(cursor.getInt(offset + 5));
        entity.setType3(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(StockDb entity, long rowId) {
        // _id is the SQLite rowid alias, so the rowid returned by the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StockDb entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StockDb entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
