/*
 * Pairs a Balance object with a profitYesterday string. Both are null until their setters run.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.Dto;

/**
 * 余额查询返回结果，程序要把数据全部转化成功用字符串进行传递
 */
public class BalanceResult extends Dto{

    private static final long serialVersionUID = 5225013777604878711L;
    Balance account;
    /**
     * Held as text, so no rounding happens here, and callers parse or format it themselves.
     */
    String profitYesterday;

    public Balance getAccount() {
        return account;
    }

    public void setAccount(Balance account) {
        this.account = account;
    }

    public String getProfitYesterday() {
        return profitYesterday;
    }

    public void setProfitYesterday(String profitYesterday) {
        this.profitYesterday = profitYesterday;
    }
}
