package com.welvibex.zq.dto;

/**
 * Share content: image is an image URL, url the page the share links to.
 */
public class ShareInfoVo extends Dto {

    private String title;
    private String image;
    private String url;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
