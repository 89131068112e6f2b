/*
 * Stores gift entries in the GIFT table through DatabaseHelper and turns rows back into GiftBean
 * objects. insertGift writes all seven columns, while updateGift rewrites the descriptive columns
 * of the row with a given id. The read methods share one column layout. They differ in their
 * filter and in whether expend_x1 is read, which in turn decides which GiftBean constructor is
 * used. Every call opens its own connection, and most close it before returning.
 */
package com.obsaro.jwrablive.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class GiftCache
{
  private Context context;
  private DatabaseHelper dbHelper;
  
  public GiftCache(Context context)
  {
    this.context = context;
    this.dbHelper = new DatabaseHelper(context);
  }
  
  public long insertGift(String id, String imgUrl, String giftName, String giftPrice, String updateTime, String nativePath, String expendX1)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("id", id);
    values.put("img_url", imgUrl);
    values.put("gift_name", giftName);
    values.put("gift_price", giftPrice);
    values.put("update_time", updateTime);
    values.put("native_path", nativePath);
    values.put("expend_x1", expendX1);
    // No check for an existing id is made first; SQLiteDatabase.insert returns -1 if the row could
    // not be added.
    long rowId = db.insert("GIFT", null, values);
    db.close();
    return rowId;
  }
  
  public int updateGift(String id, String imgUrl, String giftName, String giftPrice, String updateTime, String nativePath)
  {
    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    // expend_x1 is not part of the update, so the value given at insert time is kept.
    values.put("img_url", imgUrl);
    values.put("gift_name", giftName);
    values.put("gift_price", giftPrice);
    values.put("update_time", updateTime);
    values.put("native_path", nativePath);
    // Returns how many rows had this id; 0 means no gift matched, and no row is created in that
    // case.
    int updated = db.update("GIFT", values, "id=?", new String[] { id });
    db.close();
    return updated;
  }
  
  public List<GiftBean> getAllGifts()
  {
    ArrayList<GiftBean> gifts = new ArrayList<>();
    String[] columns = new String[7];
    columns[0] = "id";
    columns[1] = "img_url";
    columns[2] = "gift_name";
    columns[3] = "gift_price";
    columns[4] = "update_time";
    columns[5] = "native_path";
    columns[6] = "expend_x1";
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    Cursor cursor = db.query("GIFT", columns, null, null, null, null, null);
    while (cursor.moveToNext())
    {
      String id = cursor.getString(0);
      String imgUrl = cursor.getString(1);
      String giftName = cursor.getString(2);
      String giftPrice = cursor.getString(3);
      String updateTime = cursor.getString(4);
      String nativePath = cursor.getString(5);
      String expendX1 = cursor.getString(6);
      // The constructor takes its arguments in a different order from the columns: name, price,
      // image URL, id, update time, native path, then expend_x1.
      gifts.add(new GiftBean(giftName, giftPrice, imgUrl, id, updateTime, nativePath, expendX1));
    }
    cursor.close();
    db.close();
    return gifts;
  }

  public List<GiftBean> getExpendGifts()
  {
    ArrayList<GiftBean> gifts = new ArrayList<>();
    String[] columns = new String[7];
    columns[0] = "id";
    columns[1] = "img_url";
    columns[2] = "gift_name";
    columns[3] = "gift_price";
    columns[4] = "update_time";
    columns[5] = "native_path";
    columns[6] = "expend_x1";
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    // Only rows whose expend_x1 is exactly the string "1" are returned; rows with a null or other
    // value are left out.
    Cursor cursor = db.query("GIFT", columns, "expend_x1=?", new String[] { "1" }, null, null, null);
    while (cursor.moveToNext())
    {
      String id = cursor.getString(0);
      String imgUrl = cursor.getString(1);
      String giftName = cursor.getString(2);
      String giftPrice = cursor.getString(3);
      String updateTime = cursor.getString(4);
      String nativePath = cursor.getString(5);
      String expendX1 = cursor.getString(6);
      gifts.add(new GiftBean(giftName, giftPrice, imgUrl, id, updateTime, nativePath, expendX1));
    }
    cursor.close();
    db.close();
    return gifts;
  }
  
  public GiftBean getGiftById(String giftId)
  {
    SQLiteDatabase db = this.dbHelper.getReadableDatabase();
    // expend_x1 is not read here, so the bean is built with the six-argument constructor.
    String[] columns = new String[6];
    columns[0] = "id";
    columns[1] = "img_url";
    columns[2] = "gift_name";
    columns[3] = "gift_price";
    columns[4] = "update_time";
    columns[5] = "native_path";
    Cursor cursor = db.query("GIFT", columns, "id=?  ", new String[] { giftId }, null, null, null);
    GiftBean gift;
    // If several rows share the id, only the first one the cursor returns is used.
    if (cursor.moveToNext())
    {
      String id = cursor.getString(0);
      String imgUrl = cursor.getString(1);
      String giftName = cursor.getString(2);
      String giftPrice = cursor.getString(3);
      String updateTime = cursor.getString(4);
      String nativePath = cursor.getString(5);
      gift = new GiftBean(giftName, giftPrice, imgUrl, id, updateTime, nativePath);
    }
    else
    {
      // A missing gift gives a bean with price "0" and every other field "" instead of null.
      // Absence shows only as an empty id.
      gift = new GiftBean("", "0", "", "", "", "");
    }
    cursor.close();
    db.close();
    return gift;
  }
  
  public void clearGifts()
  {
    // Removes every gift row in one statement.
    this.dbHelper.getReadableDatabase().execSQL("DELETE FROM GIFT");
  }

  /** The stored gifts, as getAllGifts gives them. */
  public List<GiftBean> getGiftList()
  {
    return getAllGifts();
  }
}
