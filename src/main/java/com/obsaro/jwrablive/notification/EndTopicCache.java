/*
 * Persists and reads back one record per customer in the "endtopic" table through
 * TopicDatabaseHelper. insertEndTopic first removes any row for the customer and then inserts a
 * new one. As long as rows are written only that way, each customer has at most one row for
 * getEndTopic (or its alias get) to read. Every method opens a database from the helper and closes
 * it before returning, so no connection is held between calls.
 */
package com.obsaro.jwrablive.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obsaro.jwrablive.bean.TopicEndRequesBean;
import com.obsaro.jwrablive.db.TopicDatabaseHelper;

public class EndTopicCache
{
  private Context context;
  private TopicDatabaseHelper dbHelper;
  
  public EndTopicCache(Context context)
  {
    this.context = context;
    this.dbHelper = new TopicDatabaseHelper(context);
  }
  
  public long insertEndTopic(String customerId, String tradeId, String status, String startTime, String endTime, String type)
  {
    // only one entry is kept per customer
    deleteByCustomerId(customerId);
    // deleteByCustomerId has already opened and closed its own connection, so a fresh writable one
    // is opened for the insert.
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("customer_id", customerId);
    values.put("trade_id", tradeId);
    values.put("status", status);
    values.put("start_time", startTime);
    values.put("end_time", endTime);
    values.put("type", type);
    // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
    long rowId = db.insert("endtopic", null, values);
    db.close();
    return rowId;
  }
  
  public int deleteByCustomerId(String customerId)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    String[] whereArgs = new String[1];
    whereArgs[0] = customerId;
    int deleted = db.delete("endtopic", "customer_id=?", whereArgs);
    db.close();
    return deleted;
  }
  
  public TopicEndRequesBean getEndTopic(String customerId)
  {
    TopicEndRequesBean topic = null;
    // A null or empty id returns null rather than a bean, so callers must handle both null and an
    // empty bean.
    if (TextUtils.isEmpty(customerId)) {
      return topic;
    }
    String[] columns = new String[6];
    columns[0] = "customer_id";
    columns[1] = "trade_id";
    columns[2] = "status";
    columns[3] = "start_time";
    columns[4] = "end_time";
    columns[5] = "type";
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    Cursor cursor = db.query("endtopic", columns, "customer_id=?", new String[] { customerId }, null, null, null);
    // The bean is created before the loop, so a customer with no row still gets a non-null result.
    topic = new TopicEndRequesBean();
    while (cursor.moveToNext())
    {
      topic.customerId = cursor.getString(0);
      topic.tradeId = cursor.getString(1);
      String value = cursor.getString(2);
      // status, startTime and endTime keep the bean's defaults when the column is null or empty;
      // tradeId and type are copied as they are.
      if (!TextUtils.isEmpty(value)) {
        topic.status = value;
      }
      value = cursor.getString(3);
      if (!TextUtils.isEmpty(value)) {
        topic.startTime = value;
      }
      value = cursor.getString(4);
      if (!TextUtils.isEmpty(value)) {
        topic.endTime = value;
      }
      topic.type = cursor.getString(5);
    }
    cursor.close();
    db.close();
    // customerId can only be empty here when no row matched, because a matched row's customer_id
    // equals the non-empty argument. For example, an unknown id "42" returns a bean with
    // customerId and tradeId both "".
    if (TextUtils.isEmpty(topic.customerId))
    {
      topic.customerId = "";
      topic.tradeId = "";
    }
    return topic;
  }

  public TopicEndRequesBean get(String customerId)
  {
    return getEndTopic(customerId);
  }
}
