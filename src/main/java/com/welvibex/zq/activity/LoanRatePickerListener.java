/*
 * Applies the term and rate chosen in two number pickers on the loan screen. It closes the picker
 * popup and reads the rate entry at the month picker's value. It then sets term and rate, shows
 * them and recomputes the repayment.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

class LoanRatePickerListener implements View.OnClickListener {
    final HualeLoanActivity activity;
    final PopupWindow popupWindow;
    final NumberPicker monthPicker;
    final NumberPicker ratePicker;

    LoanRatePickerListener(HualeLoanActivity activity, PopupWindow popupWindow,
                                  NumberPicker monthPicker, NumberPicker ratePicker) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.monthPicker = monthPicker;
        this.ratePicker = ratePicker;
    }

    @Override
    public void onClick(View v) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int i = monthPicker.getValue();
        int j = ratePicker.getValue();
        // The month picker's value is used as an index into rateList, so it must lie within the
        // list's bounds.
        if (activity.rateList.get(i) != null) {
            activity.term = activity.rateList.get(i).getMonth();
            // Each rate step adds 0.5 to the minimum, capped at the maximum. For example, minRate
            // 6.0 and step 3 give 7.5, which is cut to 7.0 when maxRate is 7.0.
            activity.rate = activity.rateList.get(i).getMinRate() + j * 0.5F;
            if (activity.rate > activity.rateList.get(i).getMaxRate())
                activity.rate = activity.rateList.get(i).getMaxRate();
            // With term 12 and rate 7.5 the text reads 12个月，7.5%.
            activity.expireView.setText(
                    String.format("%d个月，%.1f", activity.term, activity.rate) + "%");
            activity.refreshRepayment();
        }
    }
}
