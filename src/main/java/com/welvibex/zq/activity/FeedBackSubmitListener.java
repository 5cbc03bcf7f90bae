/*
 * Handles the feedback submit button. An empty suggestion just closes the screen. Otherwise the
 * text is sent through the presenter with type 1 and the loanNum extra from the launching intent.
 */
package com.welvibex.zq.activity;

import android.text.TextUtils;
import android.view.View;

final class FeedBackSubmitListener implements View.OnClickListener {
  FeedBackSubmitListener(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (TextUtils.isEmpty(activity.suggestionInput.getText().toString())) {
      activity.finish();
    } else {
      activity.presenter.requestLoan(1, activity.suggestionInput
          .getText().toString(), activity.getIntent()
          .getStringExtra("loanNum"));
    }
  }

  private final FeedBackActivity activity;
}
