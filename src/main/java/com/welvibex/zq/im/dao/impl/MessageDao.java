/*
 * Reads and writes chat messages in the MessageModel table, which is tied to users through
 * UserMessageRelation rows. Most queries join the two tables on messageId and filter by the
 * relation's userId plus tagType: 1 for one-to-one chats, 4 for groups, and 2 and 3 together for
 * the DYNAMIC and SECRETARY tag types. save chooses between update and insert by calling getById
 * first, so the message id serves as the upsert key. Paging methods pass pageNo straight in as the
 * LIMIT offset, not as a page index. Most failures are caught and become false, null or 0, while
 * the mark-read methods have no catch.
 */
package com.welvibex.zq.im.dao.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.im.ImDatabaseHelper;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.im.model.UserChatRelationModel;

import java.util.Arrays;
import java.util.List;

/**
 * 消息表操作
 */
public  class MessageDao implements UserMessageDao{

    private final String tag = MessageDao.class.getSimpleName();
    /**
     * Whatever getImManager returns at construction time is kept for the object's lifetime and
     * carries every statement and query here.
     */
    ImDatabaseHelper dbHelper;
    public MessageDao(){
        dbHelper = ApplicationContext.getInstance().getImManager();
    }

    /**
     * 插入
     */
    public boolean insert(MessageModel data) {

        try {
            // The sixteen placeholders bind in the same order as the column list, so a new column
            // must go into both lists at the same position. An SQLException from execSql is caught
            // and reported as false.
            dbHelper.execSql(" insert into MessageModel  (id,fromGroupId, fromUserId  ,fromName,headerImgUrl,tagType ,msgType ,businessType ,params, resourceUrl,thumbImgUrl,textContent,notifyKey,sendTime,isRead,sendType   )  values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);"
                    ,new Object[]{
                        //id,fromGroupId, fromUserId  ,fromName,headerImgUrl,tagType ,msgType ,businessType ,params, resourceUrl,thumbImgUrl,textContent,notifyKey,sendTime,isRead,sendType
                        data.getId()  ,  data.getFromGroupId() ,  data.getFromUserId()    ,  data.getFromName() ,  data.getHeaderImgUrl(),
                        data.getTagType() , data.getMsgType() , data.getBusinessType() , data.getParams() ,data.getResourceUrl(), data.getThumbImgUrl() , data.getTextContent() ,
                    data.getNotifyKey(),data.getSendTime(),data.getIsRead(),data.getSendType()
            });
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append("保存失败:").append(e.getMessage());
            return false;
        }
    }

    /**
     * 更新
     */
    public boolean update(MessageModel data){
        try {
            // id is bound last because it fills the where placeholder after the fifteen set
            // values. If no row has that id, nothing changes and the method still returns true.
            dbHelper.execSql("update MessageModel set  fromGroupId=?, fromUserId=?  ,fromName=?,headerImgUrl=?,tagType=? ,msgType=?,businessType=? ,params=?, resourceUrl=?,thumbImgUrl=?,textContent=?,notifyKey=?,sendTime=?,isRead=?,sendType=?  where id=? "
                    ,new Object[]{
                        //fromGroupId, fromUserId  ,fromName,headerImgUrl,tagType ,msgType ,businessType ,params, resourceUrl,thumbImgUrl,textContent,notifyKey,sendTime,isRead,sendType,id
                         data.getFromGroupId() ,  data.getFromUserId()    ,  data.getFromName() ,  data.getHeaderImgUrl(),
                        data.getTagType() , data.getMsgType() , data.getBusinessType() , data.getParams() ,data.getResourceUrl(), data.getThumbImgUrl() , data.getTextContent() ,
                        data.getNotifyKey(),data.getSendTime(),data.getIsRead(),data.getSendType(),
                        data.getId()   });
            return true;
        } catch (SQLException e) {
            StringBuilder sql = new StringBuilder();
            sql.append("更新失败:").append(e.getMessage());
            return false;
        }
    }

    /**
     * 用Id查找对象
     */
    public MessageModel getById( String id){
        Cursor cursor = null;
        try {

            // 获取cursor
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Any exception thrown while querying or mapping the row returns null, which save
            // treats the same as no row found.
            cursor = db.rawQuery("select * from  MessageModel where id = ?", new String[]{id});

            // 参数赋值
            return (MessageModel)ImDatabaseHelper.cursorToFirstObject(MessageModel.class, cursor);

        }catch (Exception e){
            StringBuilder sql = new StringBuilder();
            sql.append("获取");
            sql.append( " MessageModel");
            sql.append(" 失败");
            sql.append(" Id :").append(id);
            sql.append(" ").append(e.getMessage());

            return null;
        }

    }

    @Override
    public final boolean save(MessageModel m) {

        // A failed lookup also yields null, so save falls through to insert. For example, save of
        // a message whose id already has a row runs update; otherwise it runs insert.
        MessageModel temp = getById(m.getId());
        return  temp != null ? update(m) : insert(m);
    }

    @Override
    public final boolean deleteById(String id) {
        try {
            // Removes only the message row; UserMessageRelation rows that point at this id are not
            // touched by this statement.
            dbHelper.execSql("delete from MessageModel where id =?" , new Object[]{id});
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final List findAll(String userId, String fromUserId,int pageNo  ,int pageSize) {
        // LIMIT [offset,] rows | rows OFFSET offset  子句可以被用于指定 SELECT 语句返回的记录数目。需注意第一个参数为偏移量 (offset) 而不是页数
        String[] param = new String[]{ userId , fromUserId  , fromUserId , userId , String.valueOf(pageNo) , String.valueOf( pageSize )};
        // Matches tagType 1 messages in both directions: rows linked to userId and sent by
        // fromUserId with a notifyKey, and rows linked to fromUserId and sent by userId with no
        // notifyKey. The presence of notifyKey separates the two sides. Results are newest first,
        // and pageNo is the offset, so pageNo 20 with pageSize 20 returns the 21st to 40th newest
        // rows.
        String sql = "select  mm.* from MessageModel mm  join UserMessageRelation umr    on   umr.messageId = mm.id and  mm.tagType =1  where  ( umr.userId =? and mm.fromUserId =?  and mm.notifyKey not null)  or (umr.userId =? and mm.fromUserId =? and mm.notifyKey is null)  order by sendTime desc  limit ?,? ";
        Cursor cursor = dbHelper.query(sql, param);
        return ImDatabaseHelper.cursorToList(cursor, MessageModel.class);
    }

    @Override
    public final List findUnread(String userId,  String fromGroupId,int pageNo  ,int pageSize) {
        // LIMIT [offset,] rows | rows OFFSET offset  子句可以被用于指定 SELECT 语句返回的记录数目。需注意第一个参数为偏移量 (offset) 而不是页数
        String[] param = new String[]{ fromGroupId ,  fromGroupId , userId , userId , String.valueOf(pageNo) , String.valueOf( pageSize )};
        // Restricted to tagType 4 rows of fromGroupId. It keeps rows linked to the group id itself
        // and sent by userId with no notifyKey, plus rows linked to userId that carry a notifyKey.
        // The param order follows the placeholders: fromGroupId twice (group filter, then relation
        // userId), then userId twice. No isRead condition appears, so rows come back whatever
        // their read state.
        String sql = " select   mm.* from MessageModel mm"
                +" join UserMessageRelation umr "
                +" on umr.messageId = mm.id "
                +" and  mm.tagType =4 "
                +"  and "
                +" mm.fromGroupId=? "
                +" and"
                +"("
                +"    ( umr.userId =? and mm.fromUserId =? and notifyKey is null )"
                +"    or "
                +"   ( umr.userId =? and notifyKey not null  )"
                +"  )"
                +" order by sendTime desc  limit ?,? ;";
        Cursor cursor = dbHelper.query(sql, param);
        return ImDatabaseHelper.cursorToList(cursor, MessageModel.class);
    }


    @Override
    public final MessageModel getLastMessage(String userId, String fromId, int tagTypeInt) {

        // Every matched case replaces this array, and each replacement keeps the tag value at
        // index 0.
        String[] param = new String[1];
        param[0] = String.valueOf( tagTypeInt );

        String sql = "";
        Type.TagType tagType = Type.TagType.valueOf(tagTypeInt);
        // A tag type not listed in any case reaches default and returns null without querying.
        switch (tagType){
            case NORMAL:
                 sql = " where"
                        +" ( umr.userId =? and mm.fromUserId =? and mm.notifykey not null  ) "
                        +"        or "
                        +"       (umr.userId =? and mm.fromUserId =? and mm.notifykey is null ) ";
                // Same two-direction match as findAll, with fromId as the peer.
                param = new String[]{String.valueOf( tagTypeInt ), userId , fromId , fromId , userId };
                break;
            case GROUP:
                 sql = "  where mm.fromGroupId=?"
                         + "          and("
                         + "             ( umr.userId =? and mm.fromUserId =? and notifyKey is null )"
                         + "            or"
                         + "            ( umr.userId =? and notifyKey not null  )"
                         + "           )";
                // Binds fromId both as the group and as the relation userId of the sender-side
                // copy, then userId as that copy's sender and as the receiving relation's userId.
                param = new String[]{String.valueOf( tagTypeInt ), fromId , fromId , userId, userId };
                break;
            case DYNAMIC:
                 // Only the relation's userId filters here and fromId is ignored, so the newest
                 // message of this tag type for the user is returned whoever sent it.
                 sql = " where umr.userId  =? ";
                param = new String[]{String.valueOf( tagTypeInt ),  userId };
                break;
            case SECRETARY:
                 sql = " where umr.userId  =? ";
                param = new String[]{String.valueOf( tagTypeInt ),   userId };

                break;
            default:
                return null ;
        }

        // The tagType placeholder sits in the join condition ahead of the case-specific where
        // clause, which is why every param array begins with the tag value. limit 0,1 keeps only
        // the newest row by sendTime.
        sql = "select  mm.* from MessageModel mm "
                + " join UserMessageRelation umr   "
                + " on   umr.messageId = mm.id and  mm.tagType =? "
                + sql
                + " order by sendTime desc  limit 0,1 ";

        MessageModel result =null;

        try{
            // result stays null if an SQLException is thrown; exceptions of other types are not
            // caught here.
            result = (MessageModel)ImDatabaseHelper.cursorToFirstObject(MessageModel.class, dbHelper.query(sql,param) );

        }catch (SQLException e){

            StringBuilder sqlbuilder = new StringBuilder();
            sqlbuilder.append("查询失败:").append(sql).append("  " ).append( Arrays.toString(param) );

        }
        return result;
    }



    @Override
    public final int countUnread(String userId , String fromId , int tagTypeInt){

        // 获取消息类型
        Type.TagType tagType = Type.TagType.valueOf(tagTypeInt);
        // Used when the tag type matches none of the cases below: it counts every unread message
        // linked to userId, across all tag types.
        String sql = " select   count(*) from MessageModel mm"
                + "    join UserMessageRelation umr"
                + "    on umr.messageId = mm.id"
                + "    and umr.userId =?"
                + "    and mm.isRead=0 ";;
        String[] param = new String[]{ userId };

        switch (tagType){
            case NORMAL:
                sql = " select   count(*) from MessageModel mm"
                        + "    join UserMessageRelation umr"
                        + "    on umr.messageId = mm.id"
                        + "    and umr.userId =?"
                        + "    and mm.isRead=0 "
                        + " and mm.tagType=1 and mm.fromUserId = ?";
                // fromId is the peer's user id here, and only tagType 1 rows with isRead 0 are
                // counted.
                param = new String[]{ userId, String.valueOf(fromId) };

                break;
            case GROUP:
                sql = " select   count(*) from MessageModel mm"
                        + "    join UserMessageRelation umr"
                        + "    on umr.messageId = mm.id"
                        + "    and umr.userId =?"
                        + "    and mm.isRead=0 "
                        + " and mm.tagType=4 " +
                        "  and mm.fromGroupId = ?";
                param = new String[]{ userId, String.valueOf(fromId) };

                break;
            // DYNAMIC and SECRETARY share one query over tagType 2 and 3, so both return the same
            // number. param keeps only userId, and fromId is unused.
            case DYNAMIC:
            case SECRETARY:
                sql = " select   count(*) from MessageModel mm"
                        + "    join UserMessageRelation umr"
                        + "    on umr.messageId = mm.id"
                        + "    and umr.userId =?"
                        + "    and mm.isRead=0 "
                        + " and mm.tagType in(2,3) ";
                break;
        }

        Cursor cursor = null;
        int count = 0;

        try {

           cursor = dbHelper.query(sql, param);
            // count stays 0 when the cursor is empty or any exception is thrown, so a caller sees
            // a failure as zero unread messages.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                count = cursor.getInt(0);
                cursor.close();
            }

        }catch (Exception e ){
            StringBuilder sqlbuilder = new StringBuilder();
            sqlbuilder.append(e.getMessage());

            return count ;
        }

        return count ;
    }


    @Override
    public final int countByUser(String userId) {

        // Counts unread messages that have a notifyKey for userId, limited to chats listed for
        // that user in UserChatRelation. These are group messages (tagType 4) whose group is a
        // relationId, and tagType 1 to 3 messages whose sender is a relationId. userId is bound
        // three times, once per placeholder.
        String sql = " select   count(*) from MessageModel mm"
                +" join UserMessageRelation umr "
                +" on umr.messageId = mm.id "
                +" and umr.userId =? "
                +" and mm.notifyKey not null and mm.isRead=0 "
                +"and "
                +"( "
                +" ( mm.fromGroupId in (select relationId from UserChatRelation where userId =? ) and mm.tagType =4)"
                +"        "
                +" or        "
                +" ( mm.fromUserId in (select relationId from UserChatRelation where userId =? )  and mm.tagType  in (1,2,3))"
                +"     )";


        Cursor cursor = null;
        int count = 0;

        // A null userId skips the query and returns 0.
        if( userId != null ) {

            try {

                cursor = dbHelper.query(sql, new String[]{ userId  , userId , userId});

                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    count = cursor.getInt(0);
                    cursor.close();
                }

            } catch (Exception e) {
                StringBuilder sqlbuilder = new StringBuilder();
                sqlbuilder.append(e.getMessage());

            }
        }

        return count ;

    }

    @Override
    public final void markPeerRead(String userId,String fromUserId){

        // Sets isRead to 1 on every tagType 1 message from fromUserId that is linked to userId.
        // isRead is a column of the message row, not of the relation, so the change is seen by
        // every user linked to those messages.
        String sql = " update MessageModel set"
                +" isRead =1 "
                +"     where id in( "
                +"          select r.messageId from UserMessageRelation r "
                +"               join MessageModel m "
                +"               on r.messageId = m.id "
                +"               and r.userId =? "
                +"               and m.fromUserId =? "
                +"               and m.tagType = 1 "
                +"         );";

        // There is no catch here, so exceptions from execSql reach the caller.
        dbHelper.execSql(sql,  new String[]{userId, fromUserId});
    };

    /**
     * pageNo is the row offset, as in findAll. On SQLException this returns null rather than an
     * empty list.
     */
    @Override
    public final List search( String userId ,int pageNo  ,int pageSize){

        // LIMIT [offset,] rows | rows OFFSET offset  子句可以被用于指定 SELECT 语句返回的记录数目。需注意第一个参数为偏移量 (offset) 而不是页数
        Cursor cursor = null;
        // Returns tagType 2 and 3 messages linked to userId, newest first, whatever their read
        // state.
        String sql = " select   mm.* from MessageModel mm"
                + " join UserMessageRelation umr"
                + " on umr.messageId = mm.id "
                + " and mm.tagType in (2,3)"
                + " and umr.userId =? "
                + " order by mm.sendTime desc limit ?,?; ";

        String[] param =new String[]{
            userId , String.valueOf(pageNo) , String.valueOf( pageSize )
        };
        List results = null;
        try {
            cursor = dbHelper.query(sql, param);
            results = ImDatabaseHelper.cursorToList(cursor, MessageModel.class);


        } catch (SQLException e) {

            StringBuilder sqlbuilder = new StringBuilder();
            sqlbuilder.append("查询失败:").append(sql).append("  " ).append( Arrays.toString(param) );

            return results ;
        }

        return results ;

    }




    /**
     * Group counterpart of markPeerRead: marks tagType 4 rows of fromGroupId for userId as read.
     */
    @Override
    public final void markGroupRead(String userId, String fromGroupId) {


        String sql = " update MessageModel set"
                +" isRead =1 "
                +"     where id in( "
                +"          select r.messageId from UserMessageRelation r "
                +"               join MessageModel m "
                +"               on r.messageId = m.id "
                +"               and r.userId =? "
                +"               and m.fromGroupId =? "
                +"               and m.tagType = 4 "
                +"         );";

        // Uses the same relation-based subquery as markPeerRead, so the read state changes for
        // every user linked to those group messages.
        dbHelper.execSql(sql,  new String[]{userId, fromGroupId});
    }


    @Override
    public final void clearDynamic(String userId) {

        // Marks all tagType 2 and 3 messages linked to userId as read; no rows are removed.
        String sql = " update MessageModel set"
                +" isRead =1 "
                +"     where id in( "
                +"          select r.messageId from UserMessageRelation r "
                +"               join MessageModel m "
                +"               on r.messageId = m.id "
                +"               and r.userId =? "
                +"               and m.tagType in(2,3) "
                +"         );";

        dbHelper.execSql(sql,  new String[]{userId  });

    }

    @Override
    public final void deleteHistory( UserChatRelationModel relation ) {

        String userId =  relation.getUserId();
        String fromId = relation.getRelationId();
        String sqlclear = null;
        String[] param = null;

        // The relation type selects the filter. Type 1 matches messages between userId and fromId
        // in both directions. Type 4 matches group fromId rows linked to userId plus userId's own
        // sent rows with no notifyKey. Types 2 and 3 share one filter on userId.
        switch ( relation.getType()  ){
            case 1:
               sqlclear = " and ("
                       + "    (  umr.userId=?  and mm.fromUserId =? )" + "     or"
                       + "    (   mm.notifyKey is null and mm.fromUserId =? and umr.userId =?  )"
                       + "  )"
                       + "  and mm.tagType = 1";
                // In the second branch userId is bound as the sender and fromId as the relation
                // owner, mirroring findAll.
                param = new String []{ userId , fromId , userId , fromId  };
                break;
            case 4:
                sqlclear = "  and("
                       + "     (  umr.userId=?  and mm.fromGroupId =? )"
                       + "      or"
                       + "     (  mm.notifyKey is null and mm.fromGroupId =? and mm.fromUserId =?  )"
                       + "   )"
                       + "  and mm.tagType =4  ";
                param = new String []{ userId  ,fromId,  fromId ,  userId};
                break;
            case 2:
            case 3:
                sqlclear = " and umr.userId=?  and mm.tagType in (2,3) ";
                param = new String [] { userId };
                break;
            // Other types leave sqlclear null. The concatenation below then embeds the text null,
            // but the guard on sqlclear skips execution.
            default: break;
        }


        String sql = " delete from UserMessageRelation "
                +" where messageId   in ("
                +"     select mm.id from MessageModel mm"
                +"             join UserMessageRelation umr"
                +"             on umr.messageId = mm.id  "
                + sqlclear
                +"    )";
        if (sqlclear !=null ){

            try{
                dbHelper.execSql(sql , param);
                // Runs only after the relation rows are gone and deletes every message that no
                // relation row still references, so a message linked to another user survives. If
                // this statement throws, the relation rows stay deleted and the orphaned messages
                // remain until a later call.
                dbHelper.execSql(  "delete from MessageModel where id not in (select messageId from UserMessageRelation);" , new String[0] );
            }catch (Exception e){
                e.getMessage();
            }
        }

    }


}
