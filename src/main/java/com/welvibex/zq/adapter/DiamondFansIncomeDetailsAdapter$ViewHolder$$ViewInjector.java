/*
 * Binds the two text views of a DiamondFansIncomeDetailsAdapter row holder: inject looks up
 * text_date and text_cionMoney in the source view and casts them into mDate and mCoinMoney,
 * failing if either is absent. reset nulls both fields, so the holder no longer refers to those
 * views.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class DiamondFansIncomeDetailsAdapter$ViewHolder$$ViewInjector<T extends DiamondFansIncomeDetailsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.text_date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.text_cionMoney, "field 'mCoinMoney'");
        target.mCoinMoney = finder.castView(view, R.id.text_cionMoney, "field 'mCoinMoney'");
    }

    @Override public void reset(T target) {
        target.mDate = null;
        target.mCoinMoney = null;
    }
}
