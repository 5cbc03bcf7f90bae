/*
 * Hands the account detail list reply to the owner's adapter. On failure the adapter only redraws
 * its current rows.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;

import java.util.List;

final class AccountDetailListCallback extends ActivityCallback {
    final AccountDetailActivity owner;

    AccountDetailListCallback(AccountDetailActivity accountDetailActivity, Activity activity) {
        super(activity);
        this.owner = accountDetailActivity;
    }

    @Override
    public final void onFailure(String str, int i) {
        this.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(Object obj) {
        // The reply is cast unchecked to a raw List and passed whole to setProjects.
        this.owner.adapter.setProjects((List) obj);
    }
}
