/*
 * Bean carrying four extra text fields for a product: a start amount, a lock time, rate info and a
 * rate image. Each value is read and written unchanged, and ProductDetailDto holds one next to its
 * ExtraHl.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class ExtraJjg extends Dto {
    /**
     * All four fields are strings and start as null. Nothing converts or checks them.
     */
    private String startAmount;
    private String lockTime;
    private String rateInfo;
    private String rateImage;

    public String getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(final String startAmount) {
        this.startAmount = startAmount;
    }

    public String getLockTime() {
        return lockTime;
    }

    public void setLockTime(final String lockTime) {
        this.lockTime = lockTime;
    }

    public String getRateInfo() {
        return rateInfo;
    }

    public void setRateInfo(final String rateInfo) {
        this.rateInfo = rateInfo;
    }

    public String getRateImage() {
        return rateImage;
    }

    public void setRateImage(final String rateImage) {
        this.rateImage = rateImage;
    }
}
