/*
 * Recomputes the loan amount on every edit of the amount field, then asks the loan screen to
 * refresh its repayment figures.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvibex.zq.util.FormatUtils;

final class AmountTextWatcher implements TextWatcher {
  AmountTextWatcher(HualeLoanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    activity.amount = FormatUtils.parseIntSafe(activity.amountInput.getText().toString());
    // Only amounts from 500 to 30000 inclusive are kept. For example, 499 or 30001 become 0 before
    // the refresh.
    if (activity.amount < 500 || activity.amount > 30000) {
      activity.amount = 0;
    }
    activity.refreshRepayment();
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}

  private final HualeLoanActivity activity;
}
