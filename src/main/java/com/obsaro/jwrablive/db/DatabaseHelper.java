/*
 * Opens or creates the local database file. On first creation it builds two tables in which every
 * column is text apart from the auto-increment key.
 */
package com.obsaro.jwrablive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: the gift list (GIFT) and the private-photo messages (secret_im). */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String NAME = "jwrablive.db";
    /**
     * onUpgrade does nothing, so raising VERSION alone leaves existing tables exactly as they are.
     */
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statement harmless when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS GIFT (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, img_url TEXT,"
                + " gift_name TEXT, gift_price TEXT, update_time TEXT, native_path TEXT, expend_x1 TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS secret_im (_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT,"
                + " target_id TEXT, msg_id TEXT, left_time TEXT, is_open TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
