/*
 * Data access over the PushMessage SQLite table that SqliteHelper creates. The constructor opens a
 * writable database at once, every method uses that one handle, and Close must be called last to
 * release it. Methods map PushMessageBean objects to and from rows and track unread messages
 * through the isNew column, where 0 marks a new message and 1 a read one.
 */
package com.evterix.longding.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evterix.longding.bean.PushMessageBean;
import com.evterix.longding.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
    private static String DB_NAME = "JueJinCaiJing.db";
    private static int DB_VERSION = 1;
    private SQLiteDatabase db;
    private SqliteHelper dbHelper;

    public DataHelper(Context context) {
        this.dbHelper = new SqliteHelper(context, DB_NAME, null, DB_VERSION);
        this.db = this.dbHelper.getWritableDatabase();
    }

    public void Close() {
        this.db.close();
        this.dbHelper.close();
    }

    public List<PushMessageBean> getPushMessageList() {
        List<PushMessageBean> list = new ArrayList<>();
        // Rows come newest first by _id and are read by column position, which relies on the
        // column order in SqliteHelper's CREATE TABLE: _id, title, custom, text, createTime,
        // isNew.
        Cursor cursor = this.db.query("PushMessage", null, null, null, null, null, "_id DESC");
        cursor.moveToFirst();
        // Reading stops at the first row whose title is null, so later rows are not returned; an
        // empty table yields an empty list.
        while (!cursor.isAfterLast() && cursor.getString(1) != null) {
            PushMessageBean bean = new PushMessageBean();
            bean.setId(cursor.getInt(0));
            bean.setTitle(cursor.getString(1));
            bean.setCustom(cursor.getString(2));
            bean.setText(cursor.getString(3));
            bean.setCreateTime(cursor.getString(4));
            bean.setIsNew(cursor.getInt(5));
            list.add(bean);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public Boolean havePushMessage(String id) {
        Cursor cursor = this.db.query("PushMessage", null, "_id=?", new String[]{id}, null, null, null);
        // moveToFirst is true exactly when at least one row has this id.
        Boolean haveData = cursor.moveToFirst();
        cursor.close();
        return haveData;
    }

    public int getNewPushMessage() {
        Cursor cursor = this.db.query("PushMessage", null, "isNew=?", new String[]{"0"}, null, null, null);
        int num = cursor.getCount();
        cursor.close();
        Logger.e("新消息个数：" + num);
        return num;
    }

    public void updataNewSysMsg() {
        this.db.execSQL("update PushMessage set isNew=1 where isNew=0;");
    }

    public int updatePushMessage(PushMessageBean bean) {
        ContentValues cv = new ContentValues();
        cv.put("title", bean.getTitle());
        cv.put("custom", bean.getCustom());
        cv.put("text", bean.getText());
        cv.put("createTime", bean.getCreateTime());
        cv.put("isNew", bean.getIsNew());
        // The id is concatenated into the where clause; rows is 0 when no row has that id.
        int rows = this.db.update("PushMessage", cv, "_id=" + bean.getId(), null);
        Logger.e("UpdateUserInfo:" + rows);
        return rows;
    }

    public Long savePushMessage(PushMessageBean bean) {
        ContentValues cv = new ContentValues();
        cv.put("title", bean.getTitle());
        cv.put("custom", bean.getCustom());
        cv.put("text", bean.getText());
        cv.put("createTime", bean.getCreateTime());
        cv.put("isNew", bean.getIsNew());
        // insert returns the new row id, or -1 if the insert fails.
        Long rowId = this.db.insert("PushMessage", "_id", cv);
        Logger.e("SaveUserInfo:" + rowId);
        return rowId;
    }

    public int DelPushMessage(String id) {
        int num = this.db.delete("PushMessage", "_id=?", new String[]{id});
        Logger.e("DelUserInfo" + num);
        return num;
    }

    /**
     * A null where clause deletes every row and still returns the number removed.
     */
    public int delAllPushMessage() {
        int num = this.db.delete("PushMessage", null, null);
        Logger.e("清空数据库：" + num);
        return num;
    }
}
