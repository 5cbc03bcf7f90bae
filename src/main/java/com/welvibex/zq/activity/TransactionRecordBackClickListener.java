package com.welvibex.zq.activity;

import android.view.View;

final class TransactionRecordBackClickListener implements View.OnClickListener {

    final TransactionRecordActivity activity;

    TransactionRecordBackClickListener(TransactionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
