/*
 * Stores GroupModel rows in the local SQLite database through the application's ImDatabaseHelper.
 * save looks the group up by id, inserts when nothing comes back, and otherwise overwrites every
 * non-key column matched by groupId. insert and update report an android SQLException as false
 * instead of throwing it. getById returns null both when no row matches and when the query throws.
 */
package com.welvibex.zq.im.dao.impl;

import android.database.Cursor;
import android.database.SQLException;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.im.ImDatabaseHelper;
import com.welvibex.zq.im.dao.GroupDao;
import com.welvibex.zq.im.model.GroupModel;

public final class GroupDaoImpl implements GroupDao {

    private  String tag = getClass().getSimpleName();
    /**
     * Fetched once per instance from the ApplicationContext singleton when the DAO is constructed.
     */
    private ImDatabaseHelper db = ApplicationContext.getInstance()
            .getImManager();

    @Override
    public boolean save(GroupModel group) {

        // getById also returns null on any failure, so a failed lookup leads to an insert
        // attempt.
        if (getById(group.getGroupId())==null) {

            return insert(group);
        }


        return updateRow(group);
    }

    @Override
    public boolean insert(GroupModel group) {
        boolean result = true;
        try {

        // The argument array must list values in the same order as the seven columns. groupId is
        // bound here too, so it comes from the model and is not generated.
        db.execSql("insert into GroupModel " +
                "( groupId ," +
                "groupName ," +
                "groupDescription ," +
                "groupIcon, " +
                "memberCount," +
                "groupTotalAssets ," +
                "groupType" +
                ") values(?,?,?,?,?,?,?);",new Object[]{group.getGroupId(),group.getGroupName(),
                        group.getGroupDescription(),group.getGroupIcon(),group.getMemberCount(),
                        group.getGroupTotalAssets(),group.getGroupType()});

        } catch (SQLException e) {
            // Only android.database.SQLException is caught; any other runtime exception reaches
            // the caller.
            result = false;
        }
        return result;
    }

    @Override
    public boolean update(GroupModel group) {
        return updateRow(group);
    }

    private boolean updateRow(GroupModel group) {
        boolean result = true;
        try {

        // groupId is bound last because it fills the where clause after the six set columns.
        db.execSql("update GroupModel set " +

                "  groupName=? ," +
                "groupDescription=? ," +
                "groupIcon=?, " +
                "memberCount=?," +
                "groupTotalAssets=? ," +
                "groupType=? " +
                "where groupId=? ",new Object[]{
                        group.getGroupName(), group.getGroupDescription(), group.getGroupIcon(),
                group.getMemberCount(),group.getGroupTotalAssets(),group.getGroupType(),group.getGroupId()});

        } catch (SQLException e) {
            result = false;
        }
        return result;
    }

    @Override
    public GroupModel getById(String id) {
        GroupModel  groupModel = null;
        try {
            Cursor cursor =  db.getWritableDatabase().rawQuery("select * from  GroupModel where groupId = ?",new String[]{id});
            // Only the first matching row becomes a GroupModel. Any exception, including a failed
            // cast, is swallowed and leaves the result null.
            groupModel = (GroupModel) ImDatabaseHelper.cursorToFirstObject(GroupModel.class, cursor);

        }catch (Exception e){


        }


        return groupModel;

    }
}
