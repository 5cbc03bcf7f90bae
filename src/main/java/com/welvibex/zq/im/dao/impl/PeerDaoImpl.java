package com.welvibex.zq.im.dao.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.im.ImDatabaseHelper;
import com.welvibex.zq.im.model.PeerModel;

/**
 * Persists PeerModel rows keyed by peerId.
 */
public final class PeerDaoImpl implements com.welvibex.zq.im.dao.PeerDao {
    private String tag = getClass().getSimpleName();
    private ImDatabaseHelper dbHelper;
    public PeerDaoImpl(){
        dbHelper = ApplicationContext.getInstance().getImManager();
    }

    /**
     * 插入
     *
     * @param data :PeerModel
     */
    public boolean insert(PeerModel data) {

        try {
            dbHelper.execSql("insert into PeerModel ( peerId ,age ,avatar ,investmentAmount, nickName,gender ,vipRank ,wealthRank ) values(?,?,?,?,?,?,?,?);",
                    new Object[]{data.getPeerId(), data.getAge(), data.getAvatar(), data.getInvestmentAmount(), data.getNickname(), data.getGender(), data.getVipRank(), data.getWealthRank()});
            return true;
        } catch (SQLException e) {
            return false;
        }

    }

    /**
     * 更新
     */
    public boolean update(PeerModel data) {
        try {
            // SQLite matches column names case-insensitively, so peerid is the peerId column. Only
            // the other seven columns change; the peer id itself never does.
            dbHelper.execSql("update PeerModel set  age=? ,avatar=? ,investmentAmount=?, nickName=?,gender=? ,vipRank=? ,wealthRank=? where peerid=? ",
                    new Object[]{data.getAge(), data.getAvatar(), data.getInvestmentAmount(), data.getNickname(), data.getGender(), data.getVipRank(), data.getWealthRank(), data.getPeerId()});

            return true;
        } catch (SQLException e) {
            return false;
        }

    }

    /**
     * 用Id查找对象
     */
    public PeerModel getById(String id) {
        PeerModel t = null;
        // A null id returns null without querying, and any query error also yields null.
        if(id != null ){
            Cursor cursor = null;
            try {
                // 获取cursor
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                cursor = db.rawQuery("select * from  PeerModel where peerId = ?", new String[]{id});
                t = (PeerModel) ImDatabaseHelper.cursorToFirstObject(PeerModel.class, cursor);
            } catch (Exception e) {
            }
        }
        return t;
    }

    /**
     * Updates when getById finds the peer, otherwise inserts. A failed lookup leads to an insert.
     */
    @Override
    public boolean save(PeerModel m) {

        PeerModel temp = getById(m.getPeerId());
        return temp != null ? update(m) : insert(m);
    }

}
