/*
 * Shows a list of RepaymentDetail entries together with loading state and toast messages.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.RepaymentDetail;

import java.util.List;

public interface RepaymentDetailView {
    void showLoading();

    void showToast(String message);

    void showDetails(List<RepaymentDetail> details);

    void hideLoading();
}
