/*
 * Click handler created by the account detail adapter that opens the frozen-money explanation
 * dialog.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class AccountDetailPopupClickListener implements View.OnClickListener {
    final AccountDetailActivity.AccountDetailAdapter adapter;

    AccountDetailPopupClickListener(AccountDetailActivity.AccountDetailAdapter accountDetailAdapter) {
        this.adapter = accountDetailAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The dialog's context is whatever the adapter's activityRef returns at click time.
        new FrozenMoneyPopup(this, this.adapter.activityRef.get()).show();
    }
}
