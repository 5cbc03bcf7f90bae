package com.welvibex.zq.im.model;

import java.io.Serializable;

/**
 * One row of the UserMessageRelation table, linking a message to a user: me for received
 * messages, the receiver or group for sent ones.
 */
public class UserMessageRelationModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String userId;
    private String messageId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
