/*
 * Callbacks for a crowdfunding screen: machine-count and funding-info results, and loading, error,
 * empty and retry states.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.CalcuMachineCount;
import com.welvibex.zq.dto.CrowdFundingInfo;

public interface CrowdFundingView extends DataViewHolder {
    void showLoading();

    void showMachineCount(CalcuMachineCount calcuCount);

    void showFundingInfo(CrowdFundingInfo crowdFundingInfo);

    void showError(String msg);

    /**
     * An investment attempt's outcome arrives as a success flag plus a message, not through
     * showError.
     */
    void showInvestAmount(boolean isSuccess, String msg);

    void hideLoading();

    void showEmpty();

    void showRetry();
}
