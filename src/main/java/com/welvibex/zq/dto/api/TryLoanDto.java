package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

/**
 * Whether the user may apply for a loan: type 4 means the user is blacklisted; msg is shown to
 * the user.
 */
public class TryLoanDto extends Dto {

    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
