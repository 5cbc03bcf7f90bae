package com.welvibex.zq.im.dao.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.im.ImDatabaseHelper;
import com.welvibex.zq.im.model.UserMessageRelationModel;

/**
 * Data access for the UserMessageRelation table, which links a user id to a message id. Write
 * failures are reported as false rather than thrown.
 */
public final class UserMessageRelationDaoImpl implements com.welvibex.zq.im.dao.UserMessageRelationDao {
    private String className = getClass().getSimpleName();

    private ImDatabaseHelper dbHelper;

    public UserMessageRelationDaoImpl() {
        super();
        this.dbHelper = ApplicationContext.getInstance().getImManager();
    }

    /**
     * Only userId and messageId are written; the id column is left to the table. Returns false
     * only when an SQLException is thrown.
     */
    public boolean insert(UserMessageRelationModel model) {

        try {
            this.dbHelper.execSql("insert into UserMessageRelation ( userId,messageId ) values(?,?);",
                    new Object[] { model.getUserId(), model.getMessageId() });

            return true;
        } catch (SQLException localSQLException) {
            return false;
        }
    }

    /**
     * Overwrites both columns of the row with the model's id. Returns false only when an
     * SQLException is thrown.
     */
    public boolean update(UserMessageRelationModel model) {

        try {
            this.dbHelper
                    .execSql(
                            "update UserMessageRelation set  userId=?,messageId=? where id=? ",
                            new Object[] { model.getUserId(),
                                    model.getMessageId(), model.getId() });

            return true;
        } catch (SQLException localSQLException) {
            return false;
        }
    }

    /**
     * Looks up one row by primary key. Any exception while querying or mapping gives null.
     */
    public UserMessageRelationModel getById(Integer id) {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery(
                    "select * from  UserMessageRelation where id = ?",
                    new String[] { String.valueOf(id) });

            return (UserMessageRelationModel) ImDatabaseHelper
                    .cursorToFirstObject(UserMessageRelationModel.class, cursor);
        } catch (Exception localException) {
            new StringBuilder("获取 UserMessageRelationModel 失败 Id :").append(id);
        }
        return null;
    }

    /**
     * Returns the relation for a message id. Any exception while querying or mapping gives null.
     */
    @Override
    public final UserMessageRelationModel findByMessageId(
            String messageId) {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            Cursor cursor = db
                    .rawQuery(
                            "select * from  UserMessageRelation where messageId = ?",
                            new String[] { messageId });

            return (UserMessageRelationModel) ImDatabaseHelper
                    .cursorToFirstObject(UserMessageRelationModel.class, cursor);
        } catch (Exception localException) {
            // 查询失败时返回 null
        }
        return null;
    }
}
