/*
 * Binds the repayment screen's views onto an ApplyRepaymentActivity. inject looks up each required
 * view by id, casts it into the matching field and attaches the confirm-button click listener;
 * reset nulls those four fields again so the activity stops holding the views.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ApplyRepaymentActivity$$ViewInjector<T extends ApplyRepaymentActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.tips, "field 'mTips'");
    view = (View) finder.findRequiredView(source, R.id.tv_loan_num, "field 'mLoanNum'");
    target.mLoanNum = finder.castView(view, R.id.tv_loan_num, "field 'mLoanNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_repayment_amount, "field 'mRepaymentAmount'");
    target.mRepaymentAmount = finder.castView(view, R.id.tv_repayment_amount, "field 'mRepaymentAmount'");
    view = (View) finder.findRequiredView(source, R.id.tv_payment_password, "field 'mPaymentPassword'");
    target.mPaymentPassword = finder.castView(view, R.id.tv_payment_password, "field 'mPaymentPassword'");
    // The confirm button is looked up only to receive a listener and is never stored in a field,
    // so reset has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_confirm_repayment, "method 'OnConfirmClick'");
    view.setOnClickListener(new ApplyRepaymentConfirmClickListener(this, target));
  }

  @Override
  public void reset(T target) {
    target.mTips = null;
    target.mLoanNum = null;
    target.mRepaymentAmount = null;
    target.mPaymentPassword = null;
  }
}
