/*
 * Binds RepaymentActivity's four TextView fields to their views by id, and attaches click
 * listeners to the recharge view and the fee-details row. Only the four fields are stored; the two
 * clickable views are found just to take a listener. reset clears the fields and leaves the
 * listeners in place.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class RepaymentActivity$$ViewInjector<T extends RepaymentActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout; the quoted description
    // names the field or method in ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.tv_repayment_amount, "field 'mRepaymentAmount'");
    target.mRepaymentAmount = finder.castView(view, R.id.tv_repayment_amount, "field 'mRepaymentAmount'");
    view = finder.findRequiredView(source, R.id.tv_repayment, "field 'mRepayment'");
    target.mRepayment = finder.castView(view, R.id.tv_repayment, "field 'mRepayment'");
    view = finder.findRequiredView(source, R.id.tv_confirm_repayment, "field 'mConfirmRepayment'");
    target.mConfirmRepayment = finder.castView(view, R.id.tv_confirm_repayment, "field 'mConfirmRepayment'");
    view = finder.findRequiredView(source, R.id.tv_available_balance, "field 'mAvailableBalance'");
    target.mAvailableBalance = finder.castView(view, R.id.tv_available_balance, "field 'mAvailableBalance'");
    // This view is not kept in any field of the target; it only gets a listener built from this
    // injector and the target.
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onRechargeClick'");
    view.setOnClickListener(new RepaymentRechargeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_fee_details, "method 'onFeeDetaulsClick'");
    view.setOnClickListener(new RepaymentFeeDetailsClickListener(this, target));
  }

  @Override
  public void reset(T target) {
    target.mRepaymentAmount = null;
    target.mRepayment = null;
    target.mConfirmRepayment = null;
    target.mAvailableBalance = null;
  }
}
