/*
 * Tracks per-message state in the secret_im table through DatabaseHelper, mainly a left-time value
 * and an open flag. insertSecret creates a row with the given flag, and markOpened sets is_open to
 * "1", replacing left_time when a non-empty value is given. The readers look rows up by msg_id and
 * use only the first match. Each uses its own marker for a missing message. Every method opens and
 * closes its own connection.
 */
package com.obsaro.jwrablive.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obsaro.jwrablive.db.DatabaseHelper;

public class SecretImCache
{
  private Context context;
  private DatabaseHelper dbHelper;
  
  public SecretImCache(Context context)
  {
    this.context = context;
    this.dbHelper = new DatabaseHelper(context);
  }
  
  public long insertSecret(String customerId, String targetId, String msgId, String leftTime, String isOpen)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("customer_id", customerId);
    values.put("target_id", targetId);
    values.put("msg_id", msgId);
    values.put("left_time", leftTime);
    values.put("is_open", isOpen);
    // No existence check is made, so a repeated msgId adds another row; the readers below see only
    // the first.
    long rowId = db.insert("secret_im", null, values);
    db.close();
    return rowId;
  }
  
  public int markOpened(String msgId, String leftTime)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    // An empty or null leftTime keeps the stored left_time and only flips the flag.
    if (!TextUtils.isEmpty(leftTime)) {
      values.put("left_time", leftTime);
    }
    values.put("is_open", "1");
    // Returns the number of rows changed, which is 0 for an unknown msgId.
    int updated = db.update("secret_im", values, "msg_id=?", new String[] { msgId });
    db.close();
    return updated;
  }
  
  // "not_exist" for an unknown message, "not_open" while unopened, else the left time
  public String getLeftTimeStatus(String msgId)
  {
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    String[] columns = new String[2];
    columns[0] = "is_open";
    columns[1] = "left_time";
    Cursor cursor = db.query("secret_im", columns, "msg_id=?  ", new String[] { msgId }, null, null, null);
    String status = "not_exist";
    if (cursor.moveToNext()) {
      // Only the exact string "0" counts as unopened. Any other value, including null, returns
      // left_time; for example is_open "1" with left_time "30" returns "30".
      if ("0".equals(cursor.getString(0))) {
        status = "not_open";
      } else {
        status = cursor.getString(1);
      }
    }
    cursor.close();
    db.close();
    return status;
  }
  
  public boolean exists(String msgId)
  {
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    String[] columns = new String[1];
    columns[0] = "msg_id";
    Cursor cursor = db.query("secret_im", columns, "msg_id=?  ", new String[] { msgId }, null, null, null);
    boolean found = false;
    if (cursor.moveToNext()) {
      found = true;
    }
    cursor.close();
    db.close();
    return found;
  }
  
  /**
   * synchronized locks only this instance, and only this method holds the lock.
   */
  public synchronized String getLeftTime(String msgId)
  {
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    String[] columns = new String[1];
    columns[0] = "left_time";
    Cursor cursor = db.query("secret_im", columns, "msg_id=?  ", new String[] { msgId }, null, null, null);
    // A missing message gives "-1" here, unlike the "not_exist" that getLeftTimeStatus returns.
    String leftTime = "-1";
    if (cursor.moveToNext()) {
      leftTime = cursor.getString(0);
    }
    cursor.close();
    db.close();
    return leftTime;
  }
  
  public String getMsgIdByExpend(String expendX1)
  {
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    String[] columns = new String[1];
    columns[0] = "msg_id";
    Cursor cursor = db.query("secret_im", columns, "expend_x1=?  ", new String[] { expendX1 }, null, null, null);
    // Returns "" when no row's expend_x1 matches; otherwise the first matching msg_id.
    String msgId = "";
    if (cursor.moveToNext()) {
      msgId = cursor.getString(0);
    }
    cursor.close();
    db.close();
    return msgId;
  }
  
  public int deleteSecret(String msgId)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    String[] whereArgs = new String[1];
    whereArgs[0] = msgId;
    // Returns how many rows were removed, which counts every duplicate of the msgId.
    int deleted = db.delete("secret_im", "msg_id=?", whereArgs);
    db.close();
    return deleted;
  }
}
