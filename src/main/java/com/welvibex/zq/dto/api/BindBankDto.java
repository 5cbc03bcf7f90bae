package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

/**
 * Payment parameters for binding a card or recharging: paramKeys[i] goes with paramValues[i].
 */
public class BindBankDto extends Dto {

    private String[] paramKeys;
    private String[] paramValues;
    private String webUrl;

    public String[] getParamKeys() {
        return paramKeys;
    }

    public String[] getParamValues() {
        return paramValues;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
