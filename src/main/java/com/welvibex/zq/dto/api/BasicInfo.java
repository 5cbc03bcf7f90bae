/*
 * Holds three strings, website, wchat and customerService, each null until its setter runs. The
 * getters return them unchanged.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class BasicInfo extends Dto {
    private static final long serialVersionUID = 9073283433972484481L;

    /**
     * These values are filled at runtime through setters, unlike CompanyInfoModel, whose static
     * getters return fixed text.
     */
    String website;
    String wchat;
    String customerService;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWchat() {
        return wchat;
    }

    public void setWchat(String wchat) {
        this.wchat = wchat;
    }

    public String getCustomerService() {
        return customerService;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }
}
