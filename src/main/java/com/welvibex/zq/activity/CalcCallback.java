/*
 * Receives the calculator reply for HualeCalculatorActivity and writes the amount and the expected
 * amount into two text views. The btn1 button is re-enabled whether the call succeeds or fails.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.widget.TextView;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.CalcResult;
import com.zhongqian.zq.R;

final class CalcCallback extends ActivityCallback {
    final HualeCalculatorActivity owner;

    CalcCallback(HualeCalculatorActivity hualeCalculatorActivity, Activity activity) {
        super(activity);
        this.owner = hualeCalculatorActivity;
    }

    @Override
    public final void onFailure(String str, int i) {
        // Re-enabled on failure too, so the calculation can be retried.
        this.owner.findViewById(R.id.btn1).setEnabled(true);
    }

    @Override
    public final void onSuccess(Object obj) {
        CalcResult calcResult = (CalcResult) obj;
        this.owner.findViewById(R.id.btn1).setEnabled(true);
        // A null result leaves the previous figures on screen.
        if (calcResult != null) {
            ((TextView) this.owner.findViewById(R.id.text3)).setText(String.format("%.2f", new Object[]{Double.valueOf(calcResult.getAmount())}));
            ((TextView) this.owner.findViewById(R.id.text4)).setText(String.format("%.2f", new Object[]{Double.valueOf(calcResult.getExpectedAmount())}));
        }
    }
}
