/*
 * Builds a user's conversation list from the local database: the user's normal and group
 * relations, plus one relation behind the newest dynamic or secretary message. If no entry in the
 * result has the dynamic or secretary tag, a secretary placeholder for the user is appended, so
 * that tag always shows up in the list.
 */
package com.welvibex.zq.im.dao.impl;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.im.ImDatabaseHelper;
import com.welvibex.zq.im.dao.ChatRelationDao;
import com.welvibex.zq.im.dao.HistoryQuery;
import com.welvibex.zq.im.model.LocalHistoryVo;
import com.welvibex.zq.im.model.Type;

import java.util.Iterator;
import java.util.List;

public final class LocalHistoryDaoImpl implements HistoryQuery {


    String tag = getClass().getSimpleName();
    private ImDatabaseHelper db = ApplicationContext.getInstance()
            .getImManager();
    ChatRelationDao chatRelationDao = new UserChatRelationDao();


    public  List<LocalHistoryVo> queryHistory(String userId){

        // The first branch keeps relation types 1 and 4 (NORMAL, GROUP) and drops rows whose
        // relationId equals the userId. The second joins messages tagged 2 or 3 (DYNAMIC,
        // SECRETARY), newest first, to the user's relation with that sender and tag, keeping one
        // row. Both placeholders take userId.
        String sql = " select * from UserChatRelation where userId =? and type in(1,4) and userId <> relationId  union all  select * from (     select D.* from   (         select  * from UserMessageRelation B,  MessageModel C             where    B.messageId = C.id and C.tagType in (2,3)              order by sendTime desc ) F            join   UserChatRelation  D            on  D.userId == F.userId            and  D.relationId = F.fromUserId           and D.type = F.tagType           and   D.userId =? limit 0,1)";

        List list=   ImDatabaseHelper.cursorToList(db.query(sql,new String[]{userId,userId}),LocalHistoryVo.class);
        boolean hasSecretOrDynamic = false;
        Iterator iterator =list.iterator();
        while ((iterator.hasNext())){
           LocalHistoryVo model = (LocalHistoryVo)iterator.next();

            // Returning on the first match skips the placeholder; for example, a list holding a
            // type-2 entry comes back unchanged.
            if(model.getType() == Type.TagType.DYNAMIC.value() || model.getType() == Type.TagType.SECRETARY.value()){
                hasSecretOrDynamic = true;
                return list;
            }
         }
        if(!hasSecretOrDynamic){
            LocalHistoryVo historyVo = new LocalHistoryVo();

            historyVo.setType(Type.TagType.SECRETARY.value());
            historyVo.setUserId(userId);
            historyVo.setRelationId("-1000");
            list.add(historyVo);

        }
        return list;

    }


}
