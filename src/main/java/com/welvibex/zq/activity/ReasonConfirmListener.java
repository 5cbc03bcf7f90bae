package com.welvibex.zq.activity;

import android.content.DialogInterface;

import com.zhongqian.zq.R;

/**
 * Applies the chosen loan reason when the dialog is confirmed.
 */
final class ReasonConfirmListener implements DialogInterface.OnClickListener {
	final HualeLoanReasonActivity activity;

	ReasonConfirmListener(HualeLoanReasonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A negative index means nothing was picked. The choice, the label and layout1 then stay as
		// they were.
		if (activity.checkedReason >= 0) {
			activity.selectedReason = activity.checkedReason;
			activity.periodView.setText(HualeLoanReasonActivity.REASONS[activity.selectedReason]);
			activity.findViewById(R.id.layout1).setEnabled(true);
		}
	}
}
