/*
 * One named product entry with a code and a value, all held as text.
 */
package com.welvibex.zq.dto;

public class InvestmentNode extends Dto {

    private String name;
    private String code;
    private String value;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
