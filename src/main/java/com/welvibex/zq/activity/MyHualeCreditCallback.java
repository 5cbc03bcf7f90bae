/*
 * Receives the user's credit data for MyHualeActivity. It stores the data in the activity's credit
 * field and, when an adapter exists, refreshes it so the rows read the new value.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.MyCreditDto;

final class MyHualeCreditCallback extends ActivityCallback {
    final MyHualeActivity activity;

    MyHualeCreditCallback(MyHualeActivity activity, Activity activity2) {
        super(activity2);
        this.activity = activity;
    }

    public final void onSuccess(Object result) {
        MyCreditDto myCreditDto = (MyCreditDto) result;
        this.activity.credit = myCreditDto;
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored, so credit keeps whatever value it held before.
     */
    public final void onFailure(String message, int errorCode) {


    }
}
