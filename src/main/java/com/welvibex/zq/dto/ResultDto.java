/*
 * Carries result, hint, title and other texts and an int image_resource, each through a plain
 * getter and setter.
 */
package com.welvibex.zq.dto;

public class ResultDto extends Dto {

    /**
     * The field names use underscores, so the accessor names do too (getText_result,
     * setImage_resource), and renaming a field means renaming its accessors by hand.
     */
    private String text_result;
    private String other;
    private String text_hint;
    private String title;
    private int image_resource;

    public int getImage_resource() {
        return image_resource;
    }

    public void setImage_resource(int image_resource) {
        this.image_resource = image_resource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText_hint() {
        return text_hint;
    }

    public void setText_hint(String text_hint) {
        this.text_hint = text_hint;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getText_result() {
        return text_result;
    }

    public void setText_result(String text_result) {
        this.text_result = text_result;
    }
}
