package com.welvibex.zq.dto;

/**
 * A comment on an event; commentTo is the nickname replied to, or null.
 */
public class Comment extends Dto {

    private String commentId;
    private Peer commenter;
    private String commentTo;
    private String content;
    private String time;

    public String getCommentId() {
        return commentId;
    }

    public Peer getCommenter() {
        return commenter;
    }

    public String getCommentTo() {
        return commentTo;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
