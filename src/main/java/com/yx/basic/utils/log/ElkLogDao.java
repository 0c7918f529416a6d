/*
 * Stores ElkLog records in a one-table SQLite database, opened lazily from the application
 * instance. insertLog appends a record's Gson JSON, queryAllLogs rebuilds every record in id
 * order, and deleteLogs removes the given ones by id. The id column is what counts: queryAllLogs
 * copies it back onto each record so a later deleteLogs can target that row.
 */
package com.yx.basic.utils.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The local queue of ELK records: a SQLite table holding each record as JSON.
 */
public final class ElkLogDao {
    private static final String TABLE = "elk_log";
    private static SQLiteOpenHelper helper;

    private ElkLogDao() {
    }

    /**
     * Synchronized, so concurrent first calls create only one helper; every later call reuses it.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(BaseApplication.getInstance(), "elk_log.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
                }

                // Does nothing, so the schema stays as version 1 created it.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * Returns the row id of the stored record.
     */
    public static long insertLog(ElkLog log) {
        ContentValues values = new ContentValues();
        // The JSON is written before the id is known, so it holds whatever id the record had (0
        // for new ones); queryAllLogs overrides it from the column.
        values.put("json", SingleManager.getGson().toJson(log));
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = db().insert(TABLE, null, values);
        log.setId(id);
        return id;
    }

    public static List<ElkLog> queryAllLogs() {
        List<ElkLog> logs = new ArrayList<>();
        // Orders by id, which is insertion order, and loads the whole table at once.
        try (Cursor cursor = db().query(TABLE, new String[]{"id", "json"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                ElkLog log = SingleManager.getGson().fromJson(cursor.getString(1), ElkLog.class);
                log.setId(cursor.getLong(0));
                logs.add(log);
            }
        }
        return logs;
    }

    public static void deleteLogs(List<ElkLog> logs) {
        SQLiteDatabase db = db();
        for (ElkLog log : logs) {
            // Issues one delete statement per record without a transaction; an empty list deletes
            // nothing.
            db.delete(TABLE, "id = ?", new String[]{String.valueOf(log.getId())});
        }
    }
}
