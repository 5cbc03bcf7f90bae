/*
 * Stores PersonMsgNotify rows in PersonMsgNotifyModel, keyed by fromUserId. save looks the sender
 * up with getById, then either rewrites notifyKey and tagType or inserts a new row. SQL failures
 * come back as false or null instead of being thrown.
 */
package com.welvibex.zq.im.dao.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.im.ImDatabaseHelper;
import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;

public final class PersonMsgNotifyDao implements com.welvibex.zq.im.dao.PersonNotifyDao {
    private String tag = getClass().getSimpleName();
    private ImDatabaseHelper dbHelper;

    public PersonMsgNotifyDao() {
        dbHelper = ApplicationContext.getInstance().getImManager();
    }


    public boolean insert(PersonMsgNotify data) {
        try {
            dbHelper.execSql("insert into PersonMsgNotifyModel ( fromUserId ,notifyKey ,tagType ) values(?,?,?);",
                    new Object[]{data.getFromUserId(), data.getNotifyKey(), data.getTagType()});
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append("失败");
            sql.append(":").append(e.getMessage());
            return false;
        }

    }

    public boolean update(PersonMsgNotify data) {
        try {
            // Matches on fromUserId, so every row with that sender is overwritten, and fromUserId
            // itself is never changed.
            dbHelper.execSql("update PersonMsgNotifyModel set   notifyKey=? ,tagType=? where fromUserId=? ",
                    new Object[]{data.getNotifyKey(), data.getTagType(), data.getFromUserId()});
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append("失败");
            sql.append(":").append(e.getMessage());
            return false;
        }
    }

    public PersonMsgNotify getById(String peerid) {
        Cursor cursor = null;
        try {
            // 获取cursor
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // peerid is a sender's user id, not a row id. Any exception yields null, which save
            // treats as a missing row and answers with insert.
            cursor = db.rawQuery("select * from  PersonMsgNotifyModel where fromUserId = ?", new String[]{peerid});
            return (PersonMsgNotify) ImDatabaseHelper.cursorToFirstObject(PersonMsgNotify.class, cursor);
        } catch (Exception e) {
            StringBuilder sql = new StringBuilder();
            sql.append("失败");
            sql.append(":").append(e.getMessage());
            return null;
        }

    }

    @Override
    public boolean save(PersonMsgNotify m) {
        PersonMsgNotify temp = getById(m.getFromUserId());
        return temp != null ? update(m) : insert(m);
    }

    @Override
    public boolean deleteByFromUserId(String fromUserId) {

        try {
            // Removes every row for that sender, and reports true even when none existed.
            dbHelper.execSql("delete from PersonMsgNotifyModel where fromUserId =?" , new Object[]{fromUserId});
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append("失败");
            sql.append(":").append(e.getMessage());
            return false;
        }
    }
}
