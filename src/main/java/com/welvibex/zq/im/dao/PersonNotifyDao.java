package com.welvibex.zq.im.dao;

import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;

public interface PersonNotifyDao extends BaseDao<PersonMsgNotify,String> {

    boolean save(PersonMsgNotify personMsgNotify);

    /**
     * Deletes every stored notification of this fromUserId.
     */
    boolean deleteByFromUserId(String fromUserId);

}
