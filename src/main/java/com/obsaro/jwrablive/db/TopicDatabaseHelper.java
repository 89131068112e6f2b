/*
 * Opens a separate database file holding one table of ended orders, created on first open; start
 * and end times are stored as text.
 */
package com.obsaro.jwrablive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Database of ended orders (endtopic). */
public class TopicDatabaseHelper extends SQLiteOpenHelper {
    public static final String NAME = "jwrablive_topic.db";
    /**
     * With an empty onUpgrade, raising this version alters no table.
     */
    private static final int VERSION = 1;

    public TopicDatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS endtopic (_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT,"
                + " trade_id TEXT, status TEXT, start_time TEXT, end_time TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
