/*
 * Pairs an OnlyAvatarPeer with a code string and a chosen flag, so one contact can be shown and
 * selected.
 */
package com.welvibex.zq.dto;

public class SelectContactDto extends  Dto {
    String code; //首字母

    public SelectContactDto(String code, OnlyAvatarPeer person) {
        this.code = code;
        this.person = person;
        // Every new entry starts unchosen, and only setChosen changes that afterwards.
        chosen = false;
    }

    OnlyAvatarPeer person;
    boolean chosen;

    public String getCode() {
        return code;
    }

    public OnlyAvatarPeer getPerson() {
        return person;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPerson(OnlyAvatarPeer person) {
        this.person = person;
    }
}
