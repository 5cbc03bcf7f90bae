/*
 * Credit score and level, where shown and level can be changed after loading but score cannot.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

/**
 * The user's credit score and level.
 */
public class MyCreditDto extends Dto {

    /**
     * Has a setter, so the flag can be changed on the client without fetching the record again.
     */
    private boolean shown;
    private int score;
    private String level;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public int getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
