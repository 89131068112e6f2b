/*
 * Keeps push data per trade id in im_push_table through PushDatabaseHelper. insertPush reads the
 * stored values with getTradeInfo and checks for a row with hasTrade. It then skips the write,
 * rewrites the row through updatePush, or inserts a new row. Each helper opens and closes its own
 * connection, so a single insertPush call opens several connections one after another.
 */
package com.obsaro.jwrablive.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obsaro.jwrablive.db.PushDatabaseHelper;

public class ImPushCache
{
  private Context context;
  private PushDatabaseHelper dbHelper;
  
  public ImPushCache(Context context)
  {
    this.context = context;
    this.dbHelper = new PushDatabaseHelper(context);
  }
  
  public long insertPush(String customerId, String tradeId, String postPhoto, String expendX1, String expendX2)
  {
    // The stored values are read before the existence check. For a null tradeId they are {"", ""}.
    String[] tradeInfo = getTradeInfo(tradeId);
    long result;
    // Any stored row for this trade id takes the update branch, whatever its values hold.
    if (hasTrade(tradeId))
    {
      // an existing row is only rewritten when its values changed
      if (TextUtils.equals(tradeInfo[0], postPhoto) && TextUtils.equals(tradeInfo[1], expendX2)) {
        // 0 means nothing was written. Because tradeInfo[0] falls back to EXPEND_X1, a stored row
        // with post_photo "", EXPEND_X1 "a" and expend_x2 "b" counts as unchanged for postPhoto
        // "a" and expendX2 "b".
        result = 0L;
      } else {
        // Returns the number of rows rewritten; customer_id and EXPEND_X1 keep their stored
        // values.
        result = updatePush(tradeId, postPhoto, expendX2);
      }
    }
    else
    {
      // A null tradeId also reaches this branch, because hasTrade returns false for null.
      SQLiteDatabase db = this.dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("customer_id", customerId);
      values.put("trade_id", tradeId);
      values.put("post_photo", postPhoto);
      values.put("EXPEND_X1", expendX1);
      // An empty expendX2 is left out, so the column takes whatever value the table gives by
      // default.
      if (!TextUtils.isEmpty(expendX2)) {
        values.put("expend_x2", expendX2);
      }
      result = db.insert("im_push_table", null, values);
      db.close();
    }
    return result;
  }
  
  private boolean hasTrade(String tradeId)
  {
    if (tradeId == null) {
      return false;
    }
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    // Counts the rows matching the trade id without reading their contents.
    long count = DatabaseUtils.queryNumEntries(db, "im_push_table", "trade_id=?", new String[] { tradeId });
    db.close();
    return count > 0;
  }
  
  public int updatePush(String tradeId, String postPhoto, String expendX2)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("post_photo", postPhoto);
    // Unlike the insert branch, expend_x2 is always written here, even when it is null or empty.
    values.put("expend_x2", expendX2);
    int updated = db.update("im_push_table", values, "trade_id=?", new String[] { tradeId });
    db.close();
    return updated;
  }
  
  // Returns { post photo (or EXPEND_X1 when the photo is empty), expend_x2 }
  public String[] getTradeInfo(String tradeId)
  {
    if (tradeId == null) {
      return new String[] { "", "" };
    }
    String[] columns = new String[3];
    columns[0] = "post_photo";
    columns[1] = "EXPEND_X1";
    columns[2] = "expend_x2";
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    Cursor cursor = db.query("im_push_table", columns, "trade_id=?", new String[] { tradeId }, null, null, null);
    String[] tradeInfo = new String[2];
    tradeInfo[0] = "";
    tradeInfo[1] = "";
    // Only the first matching row is read; with no match, both entries stay "".
    if (cursor.moveToNext())
    {
      String postPhoto = cursor.getString(0);
      String expendX1 = cursor.getString(1);
      String expendX2 = cursor.getString(2);
      // EXPEND_X1 is the fallback and is replaced only when post_photo is non-empty.
      tradeInfo[0] = expendX1;
      if (!TextUtils.isEmpty(postPhoto)) {
        tradeInfo[0] = postPhoto;
      }
      tradeInfo[1] = expendX2;
    }
    cursor.close();
    db.close();
    return tradeInfo;
  }
  
  public String getExpendX1(String tradeId)
  {
    String[] columns = new String[1];
    columns[0] = "EXPEND_X1";
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    Cursor cursor = db.query("im_push_table", columns, "trade_id=?", new String[] { tradeId }, null, null, null);
    // Returns "" when no row matches; a matched row whose column is null yields null.
    String expendX1 = "";
    if (cursor.moveToNext()) {
      expendX1 = cursor.getString(0);
    }
    cursor.close();
    db.close();
    return expendX1;
  }
}
