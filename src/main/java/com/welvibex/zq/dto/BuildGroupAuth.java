/*
 * Dto carrying two string values, Koukai and commonGroup, through pass-through accessors; both
 * stay null until set.
 */
package com.welvibex.zq.dto;

public class BuildGroupAuth extends Dto {

    private String Koukai;
    private String commonGroup;

    public String getCommonGroup() {
        return commonGroup;
    }

    public void setCommonGroup(String commonGroup) {
        this.commonGroup = commonGroup;
    }

    public String getKoukai() {
        return Koukai;
    }

    public void setKoukai(String Koukai) {
        this.Koukai = Koukai;
    }
}
