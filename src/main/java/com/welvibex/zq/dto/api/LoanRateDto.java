package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

/**
 * Rate range for one loan term in months; rates are percents.
 */
public class LoanRateDto extends Dto {

    private int month;
    private float minRate;
    private float maxRate;

    public int getMonth() {
        return month;
    }

    public float getMinRate() {
        return minRate;
    }

    public float getMaxRate() {
        return maxRate;
    }
}
