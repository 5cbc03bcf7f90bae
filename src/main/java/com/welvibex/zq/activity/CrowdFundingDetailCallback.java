/*
 * Fills the crowd-funding detail screen from the detail reply: last-term profit, total profit and
 * the profit series for the chart widget.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.GetMyCrowdFundingDetailDto;

final class CrowdFundingDetailCallback implements ApiCallback {

    final MyCrowdFundingDetailActivity activity;

    CrowdFundingDetailCallback(MyCrowdFundingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        GetMyCrowdFundingDetailDto dto = (GetMyCrowdFundingDetailDto) o;
        // A null reply leaves all three views as they were; a failed request also changes nothing
        // on screen.
        if (dto != null) {
            activity.lastProfitText.setText(dto.getLastTermProfit());
            activity.income2.setText(dto.getTotalProfit());
            activity.widget.setData(dto.getProfits());
        }
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {
    }
}
