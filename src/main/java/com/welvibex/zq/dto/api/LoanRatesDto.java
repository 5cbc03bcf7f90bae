/*
 * Wraps a list of LoanRateDto entries, each carrying a term in months and a rate range.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import java.util.List;

public class LoanRatesDto extends Dto {

    private List<LoanRateDto> dataList;

    public List<LoanRateDto> getDataList() {
        return dataList;
    }
}
