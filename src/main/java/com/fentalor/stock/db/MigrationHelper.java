/*
 * Runs a schema upgrade that keeps the data. migrate first resolves each DAO's table name and
 * snapshots every existing table into a "_TEMP" copy. It then has the TableRecreator drop and
 * rebuild the whole schema, and finally copies back only the columns shared by the new table and
 * its snapshot before dropping the copy. tableExists and columns are small SQLite metadata queries
 * used by those steps, so the snapshot phase must finish before onDropAllTables runs.
 */
package com.fentalor.stock.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the data: each DAO's table is copied to a temporary table, all tables
 * are dropped and created again in the new schema, and the columns that both schemas have are
 * copied back.
 */
public final class MigrationHelper {

    /** Drops and creates the tables of the whole schema. */
    public interface TableRecreator {
        void onDropAllTables(Database db, boolean ifExists);

        void onCreateAllTables(Database db, boolean ifNotExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, TableRecreator recreator,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig is built only to read the table name from the DAO class.
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        List<String> saved = new ArrayList<>();
        for (String table : tables) {
            // A table that is new in this schema has no snapshot, so after recreation it stays
            // empty.
            if (tableExists(db, table)) {
                // Removes a copy left by an earlier run that stopped before its final drop;
                // without it, CREATE TABLE ... AS would fail on the existing name.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("CREATE TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                saved.add(table);
            }
        }
        recreator.onDropAllTables(db, true);
        // Every table was just dropped, so creation runs without IF NOT EXISTS.
        recreator.onCreateAllTables(db, false);
        for (String table : saved) {
            List<String> columns = columns(db, table);
            // The result is the intersection of the two column lists. For example, new (id, name,
            // price) with old (id, name, flag) copies id and name, and price takes its default.
            columns.retainAll(columns(db, table + "_TEMP"));
            // With no shared column, the insert is skipped, but the snapshot is still dropped
            // below.
            if (!columns.isEmpty()) {
                String list = "\"" + TextUtils.join("\",\"", columns) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list
                        + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            // COUNT(*) always yields one row; a value above 0 means the table is present.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still reports the table's column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
