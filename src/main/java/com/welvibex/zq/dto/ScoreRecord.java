/*
 * A read-only points record in which the description, category, amount and date are all text.
 */
package com.welvibex.zq.dto;

/**
 * One points record; scoreIn is true for points gained.
 */
public class ScoreRecord extends Dto {

    private String desc;
    private String cate;
    private boolean scoreIn;
    /**
     * The amount is text with no direction of its own; read it together with scoreIn to know
     * whether points were gained.
     */
    private String score;
    private String date;

    public String getDesc() {
        return desc;
    }

    public String getCate() {
        return cate;
    }

    public boolean isScoreIn() {
        return scoreIn;
    }

    public String getScore() {
        return score;
    }

    public String getDate() {
        return date;
    }
}
