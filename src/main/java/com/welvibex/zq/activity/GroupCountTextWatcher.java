package com.welvibex.zq.activity;

import android.text.Editable;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.SimpleTextWatcher;

/**
 * Keeps the send button in step with the group amount.
 */
final class GroupCountTextWatcher extends SimpleTextWatcher {
	final RedEnvelopeSendGroupActivity activity;

	GroupCountTextWatcher(RedEnvelopeSendGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Empty input disables sending. Any other input recomputes the total.
		if (FormatUtils.isEmpty(s.toString())) {
			activity.mBtnSend.setEnabled(false);
		} else {
			activity.updateTotalAmountText();
		}
	}
}
