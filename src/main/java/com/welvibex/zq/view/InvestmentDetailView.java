/*
 * Displays two kinds of data, InvestmentDetails and CurrentProductDetail, each through its own
 * call, plus message strings.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.InvestmentDetails;
import com.welvibex.zq.dto.api.CurrentProductDetail;

public interface InvestmentDetailView {
    void showInvestmentDetails(InvestmentDetails details);

    void showCurrentProductDetail(CurrentProductDetail productDetail);

    void showMessage(String msg);
}
