package com.welvibex.zq.dto;

/**
 * A wealth level; level is the level number as text.
 */
public class UserWealthLevel extends Dto {

    private String level;
    private String shortName;
    private String levelName;

    public String getLevel() {
        return level;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLevelName() {
        return levelName;
    }
}
