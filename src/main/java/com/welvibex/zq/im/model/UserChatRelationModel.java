package com.welvibex.zq.im.model;

import java.io.Serializable;

/**
 * One row of the UserChatRelation table: a conversation of userId with relationId (a peer, a
 * group, or the dynamic/secretary sender), type being its Type.TagType code.
 */
public class UserChatRelationModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String userId;
    private String relationId;
    private int type;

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

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
