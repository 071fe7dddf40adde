/*
 * SQLiteOpenHelper for the PushMessage table: onCreate defines its schema, and a version upgrade
 * drops the table and recreates it, discarding stored messages.
 */
package com.evterix.longding.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evterix.longding.utils.Logger;

public class SqliteHelper extends SQLiteOpenHelper {
    public static final String TB_NAME = "PushMessage";

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the positional indexes DataHelper reads, from 0 for _id to 5
        // for isNew.
        db.execSQL("CREATE TABLE IF NOT EXISTS PushMessage(_id integer primary key AUTOINCREMENT,title varchar,custom varchar,text varchar,createTime varchar,isNew integer)");
        Logger.e("Database-->onCreate");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS PushMessage");
        onCreate(db);
        Logger.e("Database-->onUpgrade");
    }

    /**
     * Builds an ALTER TABLE statement from the given names and prints any exception instead of
     * rethrowing it.
     */
    public void updateColumn(SQLiteDatabase db, String oldColumn, String newColumn, String typeColumn) {
        try {
            db.execSQL("ALTER TABLE " + TB_NAME + " CHANGE " + oldColumn + " " + newColumn + " " + typeColumn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
