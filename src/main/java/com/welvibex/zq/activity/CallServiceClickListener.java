/*
 * Positive-button handler of the help alert: dials the customer service number from
 * CompanyInfoModel, using the activity held by the parent span as the context.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

import com.welvibex.zq.dto.api.CompanyInfoModel;
import com.welvibex.zq.util.PhoneUtils;

final class CallServiceClickListener implements DialogInterface.OnClickListener {
    final CallHelpClickListener parent;

    CallServiceClickListener(CallHelpClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {//打电话
        PhoneUtils.call(parent.activity, CompanyInfoModel.getCustomerServiceNumber());
    }
}
