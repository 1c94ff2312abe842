/*
 * Process-wide SQLite helper for the file sdk_data.db at schema version 1. getInstance creates one
 * helper on first use with double-checked locking on a volatile field, and KeyValueStore reaches
 * the database only through it. onCreate builds three tables with identical columns, and query
 * wraps the platform query so a failure comes back as a null cursor.
 */
package com.mineto.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mineto.internal.util.Logger;

public class LocalDatabase extends SQLiteOpenHelper {
    private volatile static LocalDatabase instance = null;

    private LocalDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 单例方法
     */
    public static LocalDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalDatabase.class) {
                if (instance == null) {
                    // The Context from the first call is the one kept; later calls return this
                    // instance whatever context they pass.
                    instance = new LocalDatabase(context, "sdk_data.db", null, 1);
                }
            }
        }

        return instance;
    }


    /**
     * 创建数据表
     */
    private void createTables(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets each statement run without error when its table already exists.
        sqLiteDatabase
                .execSQL("CREATE TABLE IF NOT EXISTS qua_database (_id integer PRIMARY KEY AUTOINCREMENT NOT NULL,aa" + " TEXT,bb TEXT,dd TEXT" + ",cc INTEGER)");
        sqLiteDatabase
                .execSQL("CREATE TABLE IF NOT EXISTS st_table (_id integer PRIMARY KEY AUTOINCREMENT NOT NULL,aa" + " TEXT,bb TEXT,dd TEXT" + ",cc INTEGER)");
        sqLiteDatabase
                .execSQL("CREATE TABLE IF NOT EXISTS pr_table (_id integer PRIMARY KEY AUTOINCREMENT NOT NULL,aa" + " TEXT,bb TEXT,dd TEXT" + ",cc INTEGER)");
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgIns) {
        // Same as the five-argument form with no sort order.
        return query(table, columns, selection, selectionArgIns, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            // 使用getReadableDatabase()查询数据库
            cursor = getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
        }

        // cursor is null when the query threw, since the exception is dropped; callers must check
        // for null and close any cursor they get.
        return cursor;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only logs; no table is altered or recreated when the version changes.
        Logger.log("database upgrade from:" + oldVersion + " to:" + newVersion);
    }
}
