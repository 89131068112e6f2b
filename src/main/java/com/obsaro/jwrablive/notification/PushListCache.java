package com.obsaro.jwrablive.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obsaro.jwrablive.bean.PushInfoBean;
import com.obsaro.jwrablive.db.PushDatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Per-customer notification list in pushlist. read_type 0 marks unread and 1 marks read.
 */
public class PushListCache
{
  private Context context;
  private PushDatabaseHelper dbHelper;
  
  public PushListCache(Context context)
  {
    this.context = context;
    this.dbHelper = new PushDatabaseHelper(context);
  }
  
  /**
   * Every new entry starts unread (read_type 0). msg_id is stored as an Integer, while the delete
   * and update methods match it with a string argument.
   */
  public long insertPush(String customerId, String postTitle, String nickname, String postId, String postTime, String postPhoto, int msgId, String expendX2)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("customer_id", customerId);
    values.put("read_type", Integer.valueOf(0));
    values.put("post_title", postTitle);
    values.put("nickname", nickname);
    values.put("post_id", postId);
    values.put("post_time", postTime);
    values.put("msg_id", Integer.valueOf(msgId));
    values.put("post_photo", postPhoto);
    values.put("expend_x2", expendX2);
    long rowId = db.insert("pushlist", null, values);
    db.close();
    return rowId;
  }
  
  public int deleteByMsgId(String msgId)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    String[] whereArgs = new String[1];
    whereArgs[0] = msgId;
    int deleted = db.delete("pushlist", "msg_id=?", whereArgs);
    db.close();
    return deleted;
  }
  
  /**
   * Deletes one id per statement and sums the counts. For example, ids ["3", "7"] with one row
   * each return 2. An empty list returns 0. The statements are not wrapped in a transaction, so an
   * exception midway keeps the earlier deletes.
   */
  public int deleteByMsgIds(List<String> msgIds)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    int deleted = 0;
    int index = 0;
    while (index < msgIds.size())
    {
      String[] whereArgs = new String[1];
      whereArgs[0] = msgIds.get(index);
      deleted += db.delete("pushlist", "msg_id=?", whereArgs);
      index++;
    }
    db.close();
    return deleted;
  }
  
  public int deleteByCustomerId(String customerId)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    String[] whereArgs = new String[1];
    whereArgs[0] = customerId;
    int deleted = db.delete("pushlist", "customer_id=?", whereArgs);
    db.close();
    return deleted;
  }
  
  public int markRead(String msgId)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("read_type", Integer.valueOf(1));
    int updated = db.update("pushlist", values, "msg_id=?", new String[] { msgId });
    db.close();
    return updated;
  }
  
  /**
   * One update per id with a shared ContentValues, summed. An empty list returns 0. Without a
   * transaction, ids handled before a failure stay marked read.
   */
  public int markReadBatch(List<String> msgIds)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("read_type", Integer.valueOf(1));
    int updated = 0;
    int index = 0;
    while (index < msgIds.size())
    {
      String[] whereArgs = new String[1];
      whereArgs[0] = msgIds.get(index);
      updated += db.update("pushlist", values, "msg_id=?", whereArgs);
      index++;
    }
    db.close();
    return updated;
  }
  
  public List<PushInfoBean> getPushList(String customerId)
  {
    ArrayList<PushInfoBean> pushList = new ArrayList<>();
    String[] columns = new String[8];
    columns[0] = "post_photo";
    columns[1] = "post_title";
    columns[2] = "nickname";
    columns[3] = "post_id";
    columns[4] = "read_type";
    columns[5] = "post_time";
    columns[6] = "msg_id";
    columns[7] = "expend_x2";
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    // The query has no ORDER BY, so the reversal below depends on the row order SQLite returns.
    Cursor cursor = db.query("pushlist", columns, "customer_id=?", new String[] { customerId }, null, null, null);
    while (cursor.moveToNext())
    {
      String postPhoto = cursor.getString(0);
      String postTitle = cursor.getString(1);
      String nickname = cursor.getString(2);
      String postId = cursor.getString(3);
      // read_type and msg_id are read as ints. A NULL in either column becomes 0.
      int readType = cursor.getInt(4);
      String postTime = cursor.getString(5);
      int msgId = cursor.getInt(6);
      String expendX2 = cursor.getString(7);
      pushList.add(new PushInfoBean(postTitle, nickname, postId, postTime, readType, postPhoto, msgId, expendX2));
    }
    cursor.close();
    db.close();
    // newest entries first
    Collections.reverse(pushList);
    return pushList;
  }
  
  public int countUnread(String customerId)
  {
    // An empty or null customer id skips the query entirely.
    if (!TextUtils.isEmpty(customerId))
    {
      SQLiteDatabase db = this.dbHelper.getReadableDatabase();
      String[] selectionArgs = new String[2];
      selectionArgs[0] = "0";
      selectionArgs[1] = customerId;
      Cursor cursor = db.query("pushlist", null, "read_type=? and customer_id=?", selectionArgs, null, null, null);
      int count = 0;
      while (cursor.moveToNext()) {
        count++;
      }
      cursor.close();
      db.close();
    }
    return 0;
  }
}
