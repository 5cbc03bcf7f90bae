package com.welvibex.zq.im.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One chat message as stored in the MessageModel table of im.db; the row maps onto these fields
 * by column name.
 */
public class MessageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Local id: a random UUID, also sent as clientMsgId. */
    private String id;
    private String fromGroupId;
    private String fromUserId;
    private String fromName;
    private String headerImgUrl;
    /** Type.TagType code. */
    private int tagType;
    /** Type.MsgType code. */
    private int msgType;
    /** Type.BusinessType code. */
    private int businessType;
    /** JSON object of string values, read through getParamValues. */
    private String params;
    private String resourceUrl;
    private String thumbImgUrl;
    private String textContent;
    /** Server key of a received message; null for my own outgoing ones. */
    private String notifyKey;
    /** Epoch milliseconds. */
    private long sendTime;
    /** 1 read, 0 unread. */
    private int isRead;
    /** Type.SendType code. */
    private int sendType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromGroupId() {
        return fromGroupId;
    }

    public void setFromGroupId(String fromGroupId) {
        this.fromGroupId = fromGroupId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getNotifyKey() {
        return notifyKey;
    }

    public void setNotifyKey(String notifyKey) {
        this.notifyKey = notifyKey;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * The value stored under key in the params JSON, or null when params is empty, not valid JSON
     * or lacks the key.
     */
    public String getParamValues(String key) {
        if (params == null || params.length() == 0) {
            return null;
        }
        try {
            HashMap<String, String> map = new Gson().fromJson(params, new MessageMapTypeToken(this).getType());
            return map == null ? null : map.get(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
