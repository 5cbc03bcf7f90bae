package com.welvibex.zq.dto;

/**
 * A follow level (the group a followed person is filed under): code is sent as the "level"
 * parameter, names is the text shown to the user.
 */
public class Lol extends Dto {

    private String code;
    private String names;

    public String getCode() {
        return code;
    }

    public String getNames() {
        return names;
    }
}
