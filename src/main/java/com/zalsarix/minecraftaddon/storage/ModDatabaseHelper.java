/*
 * Opens the SQLite database for favorites at schema version 1 and creates its single favorites
 * table.
 */
package com.zalsarix.minecraftaddon.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ModDatabaseHelper extends SQLiteOpenHelper {

    public ModDatabaseHelper(String tableName, Context context) {
        // The first argument becomes the database file name; no cursor factory is used.
        super(context, tableName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table favorites (id integer primary key, title text, image text, behavior_link text, resource_link text, description text, modType integer, images text, type integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table, losing every saved favorite, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }
}
