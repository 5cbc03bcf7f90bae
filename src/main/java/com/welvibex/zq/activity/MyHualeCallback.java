/*
 * Updates whether applying is allowed from the try-loan reply: any type except 4 enables it, and
 * the adapter is redrawn to show the change.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.TryLoanDto;

final class MyHualeCallback extends ActivityCallback {

    final MyHualeActivity activity;

    MyHualeCallback(MyHualeActivity activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        TryLoanDto tryLoanDto = (TryLoanDto) result;
        // A null result or a failure leaves applyEnabled as it was. The adapter may not exist yet,
        // in which case the refresh is skipped.
        if (tryLoanDto != null) {
            activity.applyEnabled = tryLoanDto.getType() != 4;
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onFailure(String msg, int errorCode) {

    }
}
