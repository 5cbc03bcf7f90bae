package com.welvibex.zq.im.dao;

import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;

public interface PersonNotifyDao extends BaseDao<PersonMsgNotify,String> {

    boolean save(PersonMsgNotify personMsgNotify);

    /**
     * Checks by message id whether this notification is already stored.
     */
    boolean exists(String messageId);

}
