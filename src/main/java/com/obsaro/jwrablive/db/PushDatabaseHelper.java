/*
 * Opens or creates a separate database file for pushes and builds its two tables on first
 * creation. Each table has an auto-increment key, and most columns hold text.
 */
package com.obsaro.jwrablive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Database of received pushes: the push list (pushlist) and the IM pushes of orders (im_push_table). */
public class PushDatabaseHelper extends SQLiteOpenHelper {
    public static final String NAME = "jwrablive_push.db";
    /**
     * onUpgrade is empty, so a higher VERSION changes no existing table.
     */
    private static final int VERSION = 1;

    public PushDatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // read_type and msg_id are INTEGER; all other columns are text.
        db.execSQL("CREATE TABLE IF NOT EXISTS pushlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT,"
                + " read_type INTEGER, post_title TEXT, nickname TEXT, post_id TEXT, post_time TEXT, msg_id INTEGER,"
                + " post_photo TEXT, expend_x2 TEXT)");
        // EXPEND_X1 is upper case here; SQLite matches column names regardless of case.
        db.execSQL("CREATE TABLE IF NOT EXISTS im_push_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, customer_id TEXT,"
                + " trade_id TEXT, post_photo TEXT, EXPEND_X1 TEXT, expend_x2 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
