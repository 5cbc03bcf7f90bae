/*
 * Binds the six views of an InvestmentRecordAdapter row holder: the name, gender, rank1, rank2 and
 * time text views and the avatar image. Each lookup is required, so a layout without one of these
 * ids fails during inject, and reset nulls every field.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class InvestmentRecordAdapter$ViewHolder$$ViewInjector<T extends InvestmentRecordAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * InvestmentRecordAdapter reaches this through ButterKnife.inject on a fresh holder. That
     * happens right after item_product_investor is inflated and before the holder is stored as the
     * row tag, so all six fields are set before getView touches them.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'nickname'");
        target.nickname = finder.<TextView>castView(view, R.id.name, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.<ImageView>castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
        target.gender = finder.<TextView>castView(view, R.id.gender, "field 'gender'");
        view = finder.findRequiredView(source, R.id.rank1, "field 'rank1'");
        target.rank1 = finder.<TextView>castView(view, R.id.rank1, "field 'rank1'");
        view = finder.findRequiredView(source, R.id.rank2, "field 'rank2'");
        target.rank2 = finder.<TextView>castView(view, R.id.rank2, "field 'rank2'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    }

    @Override public void reset(T target) {
        target.nickname = null;
        target.avatar = null;
        target.gender = null;
        target.rank1 = null;
        target.rank2 = null;
        target.time = null;
    }
}
