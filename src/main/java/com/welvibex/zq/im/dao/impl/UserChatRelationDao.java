/*
 * Maintains UserChatRelation rows that link a userId to a relationId with a numeric type. Rows are
 * addressed either by their integer id or, for type 4, by relationId alone or together with
 * userId. Every write catches SQLException and returns false, and getById returns null on any
 * exception. MessageDao.countByUser reads these rows to decide which chats count toward a user's
 * unread total.
 */
package com.welvibex.zq.im.dao.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.im.ImDatabaseHelper;
import com.welvibex.zq.im.model.UserChatRelationModel;

/**
 * Links a user to a relationId. Type 4 rows are matched against group ids in
 * MessageDao.deleteHistory and are the only rows the relationId deletes below touch.
 */
public final class UserChatRelationDao implements com.welvibex.zq.im.dao.ChatRelationDao {
    private String tag = getClass().getSimpleName();
    private ImDatabaseHelper dbHelper;
    public UserChatRelationDao(){
        dbHelper = ApplicationContext.getInstance().getImManager();
    }

    public boolean insert(UserChatRelationModel data) {
        try {
            // Binds only userId, relationId and type; the row id is not supplied by this
            // statement.
            dbHelper.execSql("insert into UserChatRelation ( userId,relationId,type ) values(?,?,?) ;",
                    new Object[]{ data.getUserId()  , data.getRelationId() , data.getType()});
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append(e.getMessage());
            return false;
        }


    }

    public boolean update(UserChatRelationModel data) {
        try {
            // All three columns are rewritten from the model, and the id bound last selects the
            // row.
            dbHelper.execSql("update UserChatRelation set  userId=?,relationId=?,type=? where id=? ;",
                    new Object[]{  data.getUserId()  , data.getRelationId() , data.getType() , data.getId()});

            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append(e.getMessage());
            return false;
        }
    }

    public UserChatRelationModel getById(Integer id) {
        Cursor cursor = null;
        try {
            // 获取cursor
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // String.valueOf turns a null id into the text "null" before binding.
            cursor = db.rawQuery("select * from  UserChatRelation where id = ? ;", new String[]{String.valueOf(id)});

            // 参数赋值
            return (UserChatRelationModel) ImDatabaseHelper.cursorToFirstObject(UserChatRelationModel.class, cursor);

        } catch (Exception e) {
            StringBuilder sql = new StringBuilder();
            sql.append("获取 ");
            sql.append("UserChatRelationModel");
            sql.append(" 失败");
            sql.append(" Id :").append(id);
            sql.append(" ").append(e.getMessage());

            return null;
        }

    }


    @Override
    public boolean deleteById(int id) {
        try {
            dbHelper.execSql("delete from UserChatRelation where id =? ;" , new Object[]{id});
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean removeGroup( String relationId) {

        try {
            // Drops every user's link to this group, so its messages stop counting in
            // MessageDao.countByUser for all of them. Message rows themselves are not touched.
            dbHelper.execSql("delete from UserChatRelation where type=4 and relationId =? ;" , new Object[]{ relationId });
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean removeMember( String relationId, String userId) {

        try {
            // Removes only this user's type 4 link to the group; other members keep theirs.
            dbHelper.execSql("delete from UserChatRelation where type=4 and relationId =? and userId=? ;" , new Object[]{ relationId ,userId  });
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append(e.getMessage());
            return false;
        }
    }
}
