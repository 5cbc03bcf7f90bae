package com.welvibex.zq.activity;

import android.view.View;

/**
 * Second button of the calculator dialog: shows or hides the date row, which starts hidden.
 */
final class CalculatorCancelListener implements View.OnClickListener {
    final ProductInfoActivity activity;

    CalculatorCancelListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.calculatorDateLayout.getVisibility() == View.VISIBLE) {
            activity.calculatorDateLayout.setVisibility(View.GONE);
        } else {
            activity.calculatorDateLayout.setVisibility(View.VISIBLE);
        }
    }
}
