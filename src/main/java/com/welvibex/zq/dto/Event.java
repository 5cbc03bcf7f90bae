package com.welvibex.zq.dto;

import java.util.List;

/**
 * A timeline event (a post): who posted it, its text and photos, its likes and its latest
 * comments. photos holds thumbnails and orgPhotos the original pictures, index by index.
 */
public class Event extends Dto {

    private String eventId;
    private String peerId;
    private String peerHeaderUrl;
    private String peerNickname;
    private int vipRank;
    private int wealthRank2;
    private String date;
    private String content;
    private List<String> photos;
    private List<String> orgPhotos;
    private boolean liked;
    private int likerCount;
    private List<Peer> likers;
    private int commentCount;
    private List<CommentAbs> comments;

    public String getEventId() {
        return eventId;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getPeerHeaderUrl() {
        return peerHeaderUrl;
    }

    public String getPeerNickname() {
        return peerNickname;
    }

    public int getVipRank() {
        return vipRank;
    }

    public int getWealthRank2() {
        return wealthRank2;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<String> getOrgPhotos() {
        return orgPhotos;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikerCount() {
        return likerCount;
    }

    public List<Peer> getLikers() {
        return likers;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentAbs> getComments() {
        return comments;
    }

    /**
     * One comment shown under an event: from wrote content, in reply to to (null when it is no
     * reply).
     */
    public static class CommentAbs extends Dto {

        private String from;
        private String to;
        private String content;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getContent() {
            return content;
        }
    }

}
